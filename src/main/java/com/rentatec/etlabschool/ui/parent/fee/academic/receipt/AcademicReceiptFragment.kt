/*
 * Shows the academic fee receipts and a batch spinner. setUp wires both adapters and the spinner
 * listener before asking the presenter for the first load. Replies come back through the two
 * addItems forms: the two-argument one also fills the spinner, and the other replaces only the
 * list. Error and progress calls go through view?, so they do nothing once the fragment has no
 * view.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.academic.receipt.AcademicReceipt
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import kotlinx.android.synthetic.main.fragment_academic_receipt.view.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lists the academic fee receipts, with a batch picker that reloads them per batch.
 */
class AcademicReceiptFragment : BasePresenterFragment<AcademicReceiptContract.Presenter>(),
    AcademicReceiptContract.View {

    override val presenter: AcademicReceiptContract.Presenter by inject { parametersOf(this) }
    /**
     * Injected with no parameters, unlike the presenter and the spinner adapter.
     */
    private val adapter: AcademicReceiptAdapter by inject()

    /**
     * Lazy injection, so requireActivity() runs on first use in setUp, after the fragment is
     * attached.
     */
    private val spinnerAdapter: AcademicSpinnerAdapter by inject { parametersOf(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_academic_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.fee_receipt)
        // The adapters are set before the first request so that its reply has somewhere to go.
        requireView().rv_receipt_list?.adapter = adapter
        requireView().spinner_batch?.adapter = spinnerAdapter
        requireView().spinner_batch?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Loads by the id of the Batch at the chosen position in the spinner adapter.
                presenter.getReceipts(spinnerAdapter.getItem(position).id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Starts the first load only after both adapters and the listener are in place.
        presenter.getReceipts()
    }

    override fun showServerErrorResponse(message: String) {
        view?.rv_receipt_list?.showSnackeBar(message)
    }

    override fun showProgress() {
        view?.progress_bar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.progress_bar?.visibility = View.GONE
    }

    /**
     * The receipt adapter clears before adding, so receipts from an earlier batch do not remain.
     */
    override fun addItems(list: ArrayList<AcademicReceipt>, spinnerList: ArrayList<Batch>) {
        spinnerAdapter.addItems(spinnerList)
        adapter.addItems(list)
    }

    override fun addItems(list: ArrayList<AcademicReceipt>) {
        adapter.addItems(list)
    }
}
