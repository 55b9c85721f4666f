/*
 * Shows the question bank in a RecyclerView, with a spinner that filters the questions by subject.
 * setUp attaches both adapters and asks the presenter to load data. The presenter then calls
 * addItems, which keeps the full result in subList and fills the spinner with an "All" entry plus
 * one entry per subject. Choosing a spinner entry runs filter, which hands the matching subset of
 * subList to QuestionBankAdapter. The fragment also serves as the adapter's download/open
 * callback, working on files under QUESTION_BANK_PATH and reporting failures in a snackbar.
 */
package com.rentatec.etlabschool.ui.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.question.Question
import com.rentatec.etlabschool.helper.DownOpenHelper
import com.rentatec.etlabschool.helper.DownloadManagerHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class QuestionBankFragment : BasePresenterFragment<QuestionBankContract.Presenter>(), QuestionBankContract.View,
    DownOpenHelper {
    override val presenter: QuestionBankContract.Presenter by inject { parametersOf(this) }
    private val adapter: QuestionBankAdapter by inject { parametersOf(this) }
    /**
     * The injection is lazy, so requireActivity() is evaluated on first use in setUp, while the
     * fragment is attached.
     */
    private val spinnerFillAdapter: QuestionBankFilterAdapter by inject { parametersOf(requireActivity()) }
    /**
     * Holds the spinner entries: the "All" placeholder followed by one question per subject.
     */
    private val fillList = arrayListOf<Question>()
    /**
     * The questions last received, used as the source for each filter pass.
     */
    private val subList = arrayListOf<Question>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_question_bank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.question)
        setUp()
    }

    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_question)?.adapter = adapter
        // Lets the adapter route row actions back to downloadFile and openFile here; onDetach
        // clears it again.
        adapter.callBack = this

        view?.findViewById<Spinner>(R.id.spinner_question_fill)?.adapter = spinnerFillAdapter

        // The request is asynchronous, so the results arrive later through addItems, after the
        // listener below is installed.
        presenter.getQuestions()
        view?.findViewById<Spinner>(R.id.spinner_question_fill)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The position indexes fillList, so position 0 is the "All" placeholder, which
                    // shows every question.
                    filter(spinnerFillAdapter.getData(position).subject)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
    }

    override fun addItems(list: ArrayList<Question>) {
        try {

            view?.findViewById<RecyclerView>(R.id.rv_question)
                ?.visibility = View.VISIBLE
            // Refreshes the spinner entries only; the RecyclerView itself is filled when the
            // spinner selection triggers filter.
            loadFilter(list)

        } catch (e: Exception) {

        }
    }

    /**
     * For example, if the response subjects are Math, Math and Physics, the spinner shows All,
     * Math and Physics. distinctBy keeps the first question seen for each subject.
     */
    private fun loadFilter(response: ArrayList<Question>) {
        subList.clear()
        subList.addAll(response)
        fillList.clear()
        fillList.add(Question("All", "All", "All", "All"))
        fillList.addAll(response.distinctBy { it.subject })
        spinnerFillAdapter.addItems(fillList)
    }

    /**
     * Each pass starts again from the full subList, so choosing subjects one after another never
     * narrows the results cumulatively.
     */
    private fun filter(text: String) {
        val filteredlist = ArrayList<Question>()

        // running a for loop to compare elements.

        if (text == "All") {
            for (item in subList) {
                filteredlist.add(item)
            }
        } else {
            for (item in subList) {
                // filtering data by the chosen subject.
                if (item.subject == text) {
                    filteredlist.add(item)
                }
            }
        }
        // at last we are passing that filtered
        // list to our adapter class.

        filteredlist.remove(Question("All", "All", "All", "All"))

        // Hands a freshly built list to the adapter; requireContext() throws if the fragment is no
        // longer attached.
        adapter.addItems(requireContext(), filteredlist)
    }


    override fun showServerErrorResponse(message: String) {
        // The snackbar is anchored to the RecyclerView and is skipped when the view no longer
        // exists.
        view?.findViewById<RecyclerView>(R.id.rv_question)?.let {
            it.showSnackeBar(
                message
            )
        }
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun downloadFile(url: String, downBtn: TextView) {
        try {
            val directory = AppConstants.QUESTION_BANK_PATH
            val manager = DownloadManagerHelper(requireContext())
            // The button is passed along so the helper can reflect the download on it.
            manager.startDownloading(directory, url, downBtn)
        } catch (e: Exception) {
            showServerErrorResponse("Something Went Wrong!!!")
        }
    }

    override fun openFile(title: String) {
        try {
            val manager = DownloadManagerHelper(requireContext())
            val directory = AppConstants.QUESTION_BANK_PATH
            // Looks the file up by its title inside the same directory that downloadFile writes
            // to.
            manager.openFile(title, directory)
        } catch (e: Exception) {
            showServerErrorResponse("Something Went Wrong!!!")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the adapter's reference to this fragment so that no callbacks reach it after
        // detach.
        adapter.callBack = null
    }

}
