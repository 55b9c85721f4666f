/*
 * Collects the current and new password and passes them to the presenter once both are non-empty.
 * A blank field is reported as a snackbar and no request is sent. The presenter answers through
 * the contract. An error appears as a snackbar while the dialog stays open. Success appears as a
 * toast, after which the dialog is dismissed, and the progress bar is visible while the request
 * runs.
 */
package com.rentatec.etlabschool.ui.changepwd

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
 * Dialog asking for the current and the new password.
 */
class ChangePwdDialog : BaseDialogFragment<ChangePwdContract.Presenter>(), ChangePwdContract.View {

    override val presenter by inject<ChangePwdContract.Presenter> { parametersOf(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.change_pwd_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        // Both fields are looked up at click time, so the values sent are those present when the
        // button is pressed.
        requireView().findViewById<TextView>(R.id.change_pwd_btn)?.setOnClickListener {
            val oldPwd = requireView().findViewById<EditText>(R.id.old_pwd)
            val newPwd = requireView().findViewById<EditText>(R.id.new_pwd)
            // The current password is checked first; only an exactly empty string fails, so a
            // field holding only spaces passes.
            if (oldPwd?.text.toString() == "") {
                oldPwd?.showSnackeBar("Current password cannot be blank.")
            } else if (newPwd?.text.toString() == "") {
                oldPwd?.showSnackeBar("New password cannot be blank.")
            } else {
                // Both passwords go out as typed, without trimming.
                presenter.changePassword(oldPwd?.text.toString(), newPwd?.text.toString())
            }
        }
    }

    override fun showServerErrorResponse(message: String) {
        // Server errors are anchored to the current-password field.
        requireView().findViewById<EditText>(R.id.old_pwd)?.showSnackeBar(message)
    }

    override fun showServerSuccessResponse(message: String) {
        requireView().findViewById<EditText>(R.id.old_pwd)?.showToast(message)
        // Closes only on success; on an error the dialog stays open to try again.
        dialog?.dismiss()
    }

    override fun showPrograss() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
