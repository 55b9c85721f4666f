/*
 * The list comes from the presenter through addItems. addItems keeps the full list, rebuilds the
 * spinner entries as an All row followed by one row per distinct subject, and reapplies the
 * current spinner position through filter. Row actions arrive through UploadCallBack. upload hands
 * the id to the host activity and marks the list for reloading in onResume. delete goes to the
 * presenter, whose success callback reloads the list. Each reload returns through addItems, so the
 * full list and the spinner are always rebuilt together.
 */
package com.rentatec.etlabschool.ui.assignment

import android.content.Context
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
import com.rentatec.etlabschool.data.model.assignment.Assignment
import com.rentatec.etlabschool.helper.DownloadManagerHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showSuccessToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Assignment list with a subject filter. Rows download or open the assignment file, submit through
 * the host's upload screen, and open or delete a submission. The host activity must implement
 * OnUploadListener.
 */
class AssignmentFragment : BasePresenterFragment<AssignmentContract.Presenter>(), AssignmentContract.View,
    AssignmentAdapter.UploadCallBack {

    /**
     * Koin builds the presenter with this fragment as its view, so every presenter callback lands
     * on this instance.
     */
    override val presenter: AssignmentContract.Presenter by inject { parametersOf(this) }
    /**
     * Built by Koin with this fragment as its parameter; setUp also registers the fragment as the
     * adapter's callback.
     */
    private val adapter: AssignmentAdapter by inject { parametersOf(this) }
    /**
     * Built with the host activity, which the filter adapter uses to get the inflater for its
     * rows.
     */
    private val spinnerFillAdapter: AssignmentFilterAdapter by inject { parametersOf(requireActivity()) }
    /**
     * Set in onAttach and cleared in onDetach; upload does nothing while it is null.
     */
    private var listener: OnUploadListener? = null

    /**
     * Every assignment received; the filter always works on this list.
     */
    private val subList = arrayListOf<Assignment>()
    /**
     * Spinner entries. Index 0 is the All placeholder, then the first assignment seen for each
     * subject in arrival order. Positions here match the filter adapter's rows, so a spinner index
     * can be read back from this list.
     */
    private val fillList = arrayListOf<Assignment>()
    /**
     * Set when the upload screen is opened, so the list is reloaded on return.
     */
    private var reloadOnResume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assignment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_assignment)
        setUp()
    }

    /**
     * Runs from onViewCreated, so view is present here. The request starts only after both
     * adapters and the spinner listener are attached.
     */
    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_assignment)?.adapter = adapter
        adapter.setCallBack(this)
        view?.findViewById<Spinner>(R.id.spinner_assignment_fill)?.adapter = spinnerFillAdapter
        view?.findViewById<Spinner>(R.id.spinner_assignment_fill)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0 is the "All" placeholder.
                    filter(spinnerFillAdapter.getData(position).subject)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        presenter.getAssignments()
    }

    override fun addItems(list: ArrayList<Assignment>) {
        subList.clear()
        subList.addAll(list)
        fillList.clear()
        // Every field is "All"; filter treats the subject "All" as no filter and returns the whole
        // of subList.
        fillList.add(Assignment("All", "All", "All", "All", "All", "All", "All", "All", "All"))
        // distinctBy keeps the first assignment for each subject, e.g. subjects Maths, Art, Maths
        // give entries All, Maths, Art.
        fillList.addAll(list.distinctBy { it.subject })
        spinnerFillAdapter.addItems(fillList)
        // A reload that keeps the spinner's position is not reported by the spinner, so the list
        // is filtered here too.
        val spinner = view?.findViewById<Spinner>(R.id.spinner_assignment_fill)
        // Example: the entries are All, Maths, Art and Art is selected. A reload that still has
        // three or more entries filters by whatever subject now sits at index 2. A reload with
        // fewer entries puts the spinner back to All.
        val position = spinner?.selectedItemPosition ?: 0
        if (position in 1 until fillList.size) {
            filter(fillList[position].subject)
        } else {
            spinner?.setSelection(0)
            filter("All")
        }
    }

    /**
     * Always builds a new list from subList, so switching subjects never narrows an already
     * filtered list. Nothing reaches the adapter while the fragment has no context.
     */
    private fun filter(text: String) {
        val filteredlist = ArrayList<Assignment>()
        if (text == "All") {
            filteredlist.addAll(subList)
        } else {
            for (item in subList) {
                if (item.subject == text) {
                    filteredlist.add(item)
                }
            }
        }
        context?.let { adapter.addItems(it, filteredlist) }
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_assignment)?.showSnackeBar(message)
    }

    /**
     * A deletion succeeded: show the server's message and reload the list.
     */
    override fun showServerSuccessResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_assignment)?.showSuccessToast(message)
        // Reloads from the server; the result comes back through addItems.
        presenter.getAssignments()
    }

    override fun upload(id: String) {
        // Set before the upload screen opens, so onResume fetches the list once the user comes
        // back from it.
        reloadOnResume = true
        listener?.openUploadActivity(id)
    }

    override fun delete(id: String) {
        presenter.deleteAssignment(id)
    }

    /**
     * requireContext throws when the fragment is detached. That case, like any failure to open the
     * file, ends in the catch and no message is shown.
     */
    override fun openFile(title: String, path: String) {
        try {
            DownloadManagerHelper(requireContext()).openFile(title, path)
        } catch (e: Exception) {
        }
    }

    /**
     * The helper takes path before url, the reverse of this method's parameter order, along with
     * the row's button.
     */
    override fun downloadFile(url: String, path: String, downBtn: TextView) {
        try {
            DownloadManagerHelper(requireContext()).startDownloading(path, url, downBtn)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before reloading, so later resumes without a new upload do not fetch again.
        if (reloadOnResume) {
            reloadOnResume = false
            presenter.getAssignments()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that cannot open the upload screen throws at once.
        listener = if (context is OnUploadListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnUploadListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to the activity after detaching.
        listener = null
    }

    /**
     * Implemented by the host, which opens the assignment upload screen for the assignment id.
     */
    interface OnUploadListener {
        fun openUploadActivity(id: String)
    }
}
