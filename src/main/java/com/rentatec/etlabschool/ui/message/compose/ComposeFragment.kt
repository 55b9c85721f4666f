/*
 * Screen for writing a message: setUp binds the recipient spinner to the adapter, tracks the
 * chosen teacher's id, checks the form when send is tapped, and asks the presenter for the teacher
 * list. The presenter answers through loadTeacherSpinner, the progress methods and the success or
 * error callbacks. The send handler reaches the presenter only once recipient, subject and body
 * are all non-empty.
 */
package com.rentatec.etlabschool.ui.message.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.rating.Teacher
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

/**
 * Writes a message to one of the student's teachers.
 */
class ComposeFragment : BasePresenterFragment<ComposeContract.Presenter>(), ComposeContract.View {

    override val presenter: ComposeContract.Presenter by inject { parametersOf(this) }
    /**
     * Resolved on first access in setUp, when the fragment already has its activity.
     */
    private val adapter: ComposeSpinnerAdapter by inject { parametersOf(requireActivity()) }
    /**
     * Stays empty until the spinner reports a selection.
     */
    private var teachId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_compose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.title_compose)
        requireView().findViewById<Spinner>(R.id.spinner_recipient)?.adapter = adapter
        requireView().findViewById<Spinner>(R.id.spinner_recipient)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Maps the selected row to its Teacher through the adapter, so teachId follows
                    // the teacher the spinner currently shows.
                    teachId = adapter.getItem(position).id
                }
            }

        requireView().findViewById<TextView>(R.id.send_btn)?.setOnClickListener {
            val subject = requireView().findViewById<EditText>(R.id.msg_subject_input)
            val message = requireView().findViewById<EditText>(R.id.msg_body_input)
            // Checks run in order: recipient, subject, body, and only the first blank field is
            // reported. For example, a chosen teacher with an empty subject shows the subject
            // message even if the body is empty too.
            if (teachId == "") {
                subject?.showSnackeBar("Recipient cannot be blank.")
            } else if (subject?.text.toString() == "") {
                subject?.showSnackeBar("Subject cannot be blank.")
            } else if (message?.text.toString() == "") {
                subject?.showSnackeBar("Message cannot be blank.")
            } else {
                presenter.sendMessage(teachId, subject?.text.toString(), message?.text.toString())
            }
        }

        // Runs after the adapter and listeners are in place, so the later loadTeacherSpinner call
        // fills a spinner that is already attached.
        presenter.getTeacherList()
    }

    override fun loadTeacherSpinner(list: ArrayList<Teacher>) {
        adapter.addItems(list)
    }

    override fun showServerSuccessResponse(message: String) {
        // Uses view? rather than requireView because these callbacks arrive from the network; if
        // the fragment's view is already gone the call does nothing instead of throwing.
        view?.findViewById<TextView>(R.id.send_btn)?.showToast(message)
        // Clears subject and body after a successful send but leaves teachId and the spinner
        // selection, so another message to the same teacher needs only new text.
        view?.findViewById<EditText>(R.id.msg_subject_input)?.setText("")
        view?.findViewById<EditText>(R.id.msg_body_input)?.setText("")
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<TextView>(R.id.send_btn)?.showSnackeBar(message)
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
