/*
 * Both methods post form requests with AndroidNetworking to the stored base URL. Each request
 * carries the stored token as a bearer header and the stored student id, and the JSON reply is
 * parsed into a response model. Progress is shown before sending and hidden in the callbacks. A
 * reply whose login flag is false shows the server's error text. A network or HTTP failure shows a
 * fixed message and prints the error body.
 */
package com.rentatec.etlabschool.ui.assignment

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.assignment.AssignmentResponse
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the student's assignments and deletes a submission, reporting back to the view.
 */
class AssignmentPresenter(override val view: AssignmentContract.View) : BasePresenter<AssignmentContract.View>,
    AssignmentContract.Presenter,
    KoinComponent {

    /**
     * Injected lazily. baseUrl, token and studentId are read from it when each request is built,
     * so a changed login takes effect on the next call.
     */
    private val sharedPrefManager by inject<SharedPrefManager>()

    override fun getAssignments() {
        view.showPrograss()
        // Both requests share the tag "assignment", the handle AndroidNetworking uses to cancel
        // requests by tag.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "assignment")
            .setTag("assignment")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AssignmentResponse::class.java, object : ParsedRequestListener<AssignmentResponse> {
                override fun onResponse(response: AssignmentResponse?) {
                    try {
                        // A null response throws at !! and lands in the catch, which shows the
                        // generic server message. hidePrograss still runs after the catch.
                        if (response!!.login) {
                            view.addItems(response.assignments)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    view.hidePrograss()
                }

                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + anError.errorBody)
                }
            })
    }

    override fun deleteAssignment(id: String) {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "deleteassignment")
            .setTag("assignment")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("id", id)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                // Only a reply with both flags set reaches showServerSuccessResponse, which in the
                // fragment reloads the list.
                override fun onResponse(response: SuccessResponse?) {
                    // Deleted only when both the login and success flags are true.
                    if (response!!.login && response.success) {
                        view.showServerSuccessResponse(response.message)
                    } else {
                        view.showServerErrorResponse(response.error)
                    }
                    view.hidePrograss()
                }

                // No parsed body exists here, so the fixed message is shown instead of server
                // text.
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + anError.errorBody)
                }
            })
    }
}
