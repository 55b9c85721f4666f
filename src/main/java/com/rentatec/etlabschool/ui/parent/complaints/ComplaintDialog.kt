/*
 * Collects a subject and a complaint text, refuses either one when empty, and hands both to the
 * injected presenter, which calls back to toggle the progress bar and report the server's answer.
 * Success shows a toast and closes the dialog, while an error shows a snackbar and keeps the typed
 * text for another try. Views are looked up by id on each call instead of being held in fields.
 */
package com.rentatec.etlabschool.ui.parent.complaints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BaseDialogFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Dialog for writing a complaint or suggestion to the school.
 */
class ComplaintDialog : BaseDialogFragment<ComplaintContract.Presenter>(), ComplaintContract.View {

    /**
     * Koin builds the presenter with this dialog as its view, so the presenter's callbacks land in
     * the methods below.
     */
    override val presenter by inject<ComplaintContract.Presenter> { parametersOf(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.complaint_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        // The fields are read when the button is clicked, so the check sees what was typed last.
        // Only an exactly empty text is refused, so a field of spaces passes.
        requireView().findViewById<TextView>(R.id.complaint_submit_btn)?.setOnClickListener {
            val subject = requireView().findViewById<EditText>(R.id.complaint_subject)
            val complaint = requireView().findViewById<EditText>(R.id.complaint_text)
            if (subject?.text.toString() == "") {
                subject?.showSnackeBar("Subject cannot be blank.")
            } else if (complaint?.text.toString() == "") {
                // Both blank-field messages anchor the snackbar on the subject field.
                subject?.showSnackeBar("Complaint / Suggestion cannot be blank.")
            } else {
                presenter.submitComplaint(subject?.text.toString(), complaint?.text.toString())
            }
        }
    }

    override fun showServerErrorResponse(message: String) {
        requireView().findViewById<EditText>(R.id.complaint_subject)?.showSnackeBar(message)
    }

    override fun showServerSuccessResponse(message: String) {
        requireView().findViewById<EditText>(R.id.complaint_subject)?.showToast(message)
        // Closes only on success; on an error the dialog stays open to send again.
        dialog?.dismiss()
    }

    override fun showPrograss() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
