/*
 * Sends a password change for the current student and reports the result to the dialog. The POST
 * goes to the stored base URL plus the endpoint name. It carries the stored token as a bearer
 * header, plus the stored student id and both passwords as body fields. Only a response with both
 * its login and success flags set counts as success. In that case the stored login is rewritten
 * with the new password before the view hears of it. Any other response shows its error text, and
 * an exception while handling it, including a null response, shows the generic server message.
 */
package com.rentatec.etlabschool.ui.changepwd

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Changes the login password on the server; on success the stored login keeps the new password,
 * which the fee and GPS web logins and the uploads send.
 */
class ChangePwdPresenter(override val view: ChangePwdContract.View) :
    BasePresenter<ChangePwdContract.View>, ChangePwdContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun changePassword(oldPassword: String, newPassword: String) {
        view.showPrograss()
        // The progress bar shown just above is hidden in both callbacks below.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "changepwd")
            .setTag("changepwd")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("old_password", oldPassword)
            .addBodyParameter("new_password", newPassword)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {
                    try {
                        // Login false or success false both take the error branch and leave the
                        // stored login untouched.
                        if (response!!.login && response.success) {
                            // setLogin is the only writer of the stored password: every other
                            // value is written back unchanged.
                            sharedPrefManager.setLogin(
                                sharedPrefManager.token, sharedPrefManager.userType,
                                sharedPrefManager.userName, newPassword, sharedPrefManager.clg,
                                sharedPrefManager.clgId, sharedPrefManager.studentList
                            )
                            // The stored login is updated before the dialog is told, so whatever
                            // reads the password after dismissal already gets the new one.
                            view.showServerSuccessResponse(response.message)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // Runs after either branch and after the catch, so the bar is cleared on every
                    // response.
                    view.hidePrograss()
                }

                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
