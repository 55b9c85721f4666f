/*
 * Holds the network side of the compose screen, with two POST calls that share one pattern: show
 * progress, send the stored token as a bearer header and the student id, parse the JSON into a
 * response model, then call back into the view and hide progress. getTeacherList feeds the
 * spinner; sendMessage also sends the teacher id, subject and body. Both calls carry the tag
 * "compose", so AndroidNetworking groups them under one tag.
 */
package com.rentatec.etlabschool.ui.message.compose

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.rating.TeacherResponse
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the teachers a message can go to, and sends a message to one of them.
 */
class ComposePresenter(override val view: ComposeContract.View) :
    BasePresenter<ComposeContract.View>, ComposeContract.Presenter, KoinComponent {

    /**
     * Read when each request is built, so every call uses the base URL, token and student id
     * stored at that moment.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getTeacherList() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "getteacherlist")
            .setTag("compose")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(TeacherResponse::class.java, object : ParsedRequestListener<TeacherResponse> {
                override fun onResponse(response: TeacherResponse?) {
                    try {
                        // A null response makes the !! throw, which the catch turns into the
                        // generic server error; a false login flag shows the server's own error
                        // text instead of loading the spinner.
                        if (response!!.login) {
                            view.loadTeacherSpinner(response.teachers)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // Progress is hidden only after the try/catch, so it goes away whether the
                    // list loaded, the server refused, or the catch ran.
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }

    override fun sendMessage(teacherId: String, subject: String, message: String) {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "composemsg")
            .setTag("compose")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("teacher_id", teacherId)
            .addBodyParameter("subject", subject)
            .addBodyParameter("message", message)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {
                    try {
                        // A send counts only when both flags are true; for example, login true
                        // with success false shows response.error, and the fields are not cleared.
                        if (response!!.login && response.success) {
                            view.showServerSuccessResponse(response.message)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
