/*
 * Holds the leave form and the list of earlier applications and connects both to the injected
 * presenter. setUp, run from onViewCreated, attaches the adapter, opens a date picker from either
 * date field, checks the form before applying and requests the list. A confirmed application
 * clears the form and reloads the list through the presenter; errors appear as snackbars.
 */
package com.rentatec.etlabschool.ui.parent.leave

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.leave.Leave
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The student's leaves: a form to apply for one above the list of earlier applications.
 */
class LeaveFragment : BasePresenterFragment<LeaveContract.Presenter>(), LeaveContract.View {

    /**
     * The fragment itself is passed to Koin as the parameter; LeavePresenter receives its view
     * through its constructor.
     */
    override val presenter: LeaveContract.Presenter by inject { parametersOf(this) }
    private val adapter: LeaveAdapter by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leave, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.title_leave)
        // requireView cannot throw here because setUp runs from onViewCreated, after the view
        // exists.
        requireView().findViewById<RecyclerView>(R.id.rv_leave)?.adapter = adapter

        requireView().findViewById<TextView>(R.id.leave_from)?.setOnClickListener { pickDate(it as TextView) }
        requireView().findViewById<TextView>(R.id.leave_to)?.setOnClickListener { pickDate(it as TextView) }

        // Fields are checked in order from, to, reason, and only the first blank one is reported;
        // the request goes out only when all three have text, and whitespace counts as text.
        requireView().findViewById<TextView>(R.id.apply_leave_btn)?.setOnClickListener {
            val from = requireView().findViewById<TextView>(R.id.leave_from)?.text.toString()
            val to = requireView().findViewById<TextView>(R.id.leave_to)?.text.toString()
            val reason = requireView().findViewById<EditText>(R.id.leave_reason)
            if (from == "") {
                reason?.showSnackeBar("From date cannot be blank.")
            } else if (to == "") {
                reason?.showSnackeBar("To date cannot be blank.")
            } else if (reason?.text.toString() == "") {
                reason?.showSnackeBar("Reason cannot be blank.")
            } else {
                presenter.applyLeave(from, to, reason?.text.toString())
            }
        }

        // Runs on every setUp, so the list is fetched again whenever the view is recreated.
        presenter.getLeaves()
    }

    /**
     * Shows a date picker starting today and writes the picked day as yyyy-MM-dd.
     */
    private fun pickDate(target: TextView) {
        val today = Calendar.getInstance()
        // DatePickerDialog months are 0-based: today's MONTH is passed unchanged, and the picked
        // month gets 1 added, so index 2 is written as 03; Locale.US keeps the digits ASCII on any
        // device locale.
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                target.text = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            },
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    override fun addItems(list: ArrayList<Leave>) {
        adapter.addItems(list)
    }

    override fun showLeaveApplied(message: String) {
        // Called only after the server confirms the application; all three fields are emptied for
        // the next one, and the refetch makes the new leave appear in the list.
        view?.findViewById<RecyclerView>(R.id.rv_leave)?.showToast(message)
        view?.findViewById<TextView>(R.id.leave_from)?.text = ""
        view?.findViewById<TextView>(R.id.leave_to)?.text = ""
        view?.findViewById<EditText>(R.id.leave_reason)?.setText("")
        presenter.getLeaves()
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_leave)?.showSnackeBar(message)
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
