/*
 * Posts one complaint to the school server with the stored base URL, token and student id, and
 * turns the parsed reply into a single success or error call on the view. The progress bar is
 * shown before the request and hidden once either callback has finished.
 */
package com.rentatec.etlabschool.ui.parent.complaints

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
 * Sends a complaint or suggestion to the school.
 */
class ComplaintPresenter(override val view: ComplaintContract.View) :
    BasePresenter<ComplaintContract.View>, ComplaintContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun submitComplaint(subject: String, complaint: String) {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "complaint")
            .setTag("complaint")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("subject", subject)
            .addBodyParameter("complaint", complaint)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {
                    try {
                        // A reply passes only when both login and success are true. A null reply
                        // makes response!! throw, and the catch turns that into the fixed server
                        // error message.
                        if (response!!.login && response.success) {
                            view.showServerSuccessResponse(response.message)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // Runs after whichever branch ran, including the catch.
                    view.hidePrograss()
                }

                // A failed request lands here and gets a fixed message instead of text from the
                // server.
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
