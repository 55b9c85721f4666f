/*
 * Sends the leave list and leave application requests as POSTs built from the base URL, token and
 * student id in SharedPrefManager, and turns each reply into view calls. Both requests show
 * progress first and hide it once the listener runs. A reply counts only if its login flag is set,
 * and for an application its success flag too; otherwise the server's error text is shown.
 */
package com.rentatec.etlabschool.ui.parent.leave

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.leave.LeaveResponse
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Lists the student's leave applications and applies for a new leave.
 */
class LeavePresenter(override val view: LeaveContract.View) :
    BasePresenter<LeaveContract.View>, LeaveContract.Presenter, KoinComponent {

    /**
     * Injected lazily by Koin, so it is resolved on the first request.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getLeaves() {
        view.showProgress()
        // The URL is the base URL with "leave" appended; the token goes in a Bearer Authorization
        // header and the student is named by the student_id form field.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "leave")
            .setTag("leave")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(LeaveResponse::class.java, object : ParsedRequestListener<LeaveResponse> {
                override fun onResponse(response: LeaveResponse?) {
                    try {
                        // A null reply makes !! throw, and the catch shows
                        // AppConstants.SERVER_ERROR_MSG instead.
                        if (response!!.login) {
                            view.addItems(response.leave)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // Runs after either branch and after the catch, so progress is hidden in all
                    // three outcomes.
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }

    /**
     * From LeaveFragment, from and to are the yyyy-MM-dd texts of its date fields, already checked
     * to be non-blank.
     */
    override fun applyLeave(from: String, to: String, reason: String) {
        view.showProgress()
        // The reason goes under the same key, "reson", that the leave list answers with.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "applyleave")
            .setTag("leave")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("from", from)
            .addBodyParameter("to", to)
            .addBodyParameter("reson", reason)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {
                    try {
                        if (response!!.login && response.success) {
                            // showLeaveApplied clears the form and calls getLeaves itself, so no
                            // reload is started here.
                            view.showLeaveApplied(response.message)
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
