/*
 * Lets the user choose a batch and a term and shows that term's results. setUp attaches the result
 * adapter, gives both spinners one shared listener and asks for the batch list; addBatchItems
 * fills the batch spinner and triggers the first load. loadResult turns the current selections
 * into a term number and batch id and calls getResult, skipping the pair it last requested.
 */
package com.rentatec.etlabschool.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch
import com.rentatec.etlabschool.data.model.result.ResultResponse
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Results by batch and term: the batches are loaded first, and each choice of batch or term
 * loads that term's results.
 */
class ResultFragment : BasePresenterFragment<ResultContract.Presenter>(), ResultContract.View {

    override val presenter: ResultContract.Presenter by inject { parametersOf(this) }
    /**
     * Created directly rather than injected, and kept for the fragment's lifetime.
     */
    private val adapter = ResultAdapter()
    /**
     * Same order as the names in batchAdapter, so a spinner position indexes both.
     */
    private val batches = ArrayList<Batch>()
    private lateinit var batchAdapter: ArrayAdapter<String>
    /**
     * The last term and batch asked for; both spinners report selections, so this keeps one
     * choice from being requested twice.
     */
    private var lastQuery = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_result)
        setUp()
    }

    override fun setUp() {
        // Cleared so that a recreated view requests its first pair again.
        lastQuery = ""
        view?.findViewById<RecyclerView>(R.id.rv_result)?.adapter = adapter

        // Starts empty, so the batch spinner has no selection and loadResult does nothing until
        // batches arrive.
        batchAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, ArrayList<String>())
        batchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view?.findViewById<Spinner>(R.id.spinner_batch)?.adapter = batchAdapter

        val termAdapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.result_terms, android.R.layout.simple_spinner_item
        )
        termAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view?.findViewById<Spinner>(R.id.spinner_term)?.adapter = termAdapter

        // Any change in either spinner goes through loadResult.
        val onSelected = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                loadResult()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        view?.findViewById<Spinner>(R.id.spinner_batch)?.onItemSelectedListener = onSelected
        view?.findViewById<Spinner>(R.id.spinner_term)?.onItemSelectedListener = onSelected

        presenter.getBatchList()
    }

    /**
     * Asks for the selected term (numbered from 1) of the selected batch, once batches are known.
     */
    private fun loadResult() {
        // -1 when there is no view or no selection; the range check below then skips the request.
        val batchPos = view?.findViewById<Spinner>(R.id.spinner_batch)?.selectedItemPosition ?: -1
        val termPos = view?.findViewById<Spinner>(R.id.spinner_term)?.selectedItemPosition ?: 0
        if (batchPos in 0 until batches.size) {
            // Spinner positions start at 0, so position 2 asks for term 3.
            val term = (termPos + 1).toString()
            val batch = batches[batchPos].id
            // Example: term position 1 and batch id "12" give "2/12"; filling the batch list and
            // the selection event that may follow both ask for "2/12", and only the first is sent.
            if (lastQuery == "$term/$batch") return
            lastQuery = "$term/$batch"
            presenter.getResult(term, batch)
        }
    }

    override fun addBatchItems(list: ArrayList<Batch>) {
        batches.clear()
        batches.addAll(list)
        batchAdapter.clear()
        batchAdapter.addAll(list.map { it.name })
        batchAdapter.notifyDataSetChanged()
        // Loads right away instead of waiting for the spinner's own selection event; a repeat from
        // that event is dropped by lastQuery.
        loadResult()
    }

    override fun addItems(response: ResultResponse) {
        // The list is replaced whatever the success flag, so an unsuccessful reply's results
        // replace the previous ones.
        context?.let { adapter.addItems(it, response.results) }
        // A reply without results may still explain why, e.g. a result not yet published.
        if (!response.success && response.message.isNotEmpty()) {
            showServerErrorResponse(response.message)
        }
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_result)?.showSnackeBar(message)
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
