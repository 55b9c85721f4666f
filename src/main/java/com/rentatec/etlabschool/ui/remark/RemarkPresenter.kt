/*
 * Fetches the current student's remarks with a POST authorised by the stored token and reports the
 * outcome to the view. Progress is shown first; a reply with login set delivers its remarks, a
 * refused one its error text, and a null or unreadable one the app's server error message. A
 * network failure shows a fixed message and prints the error body to standard output.
 */
package com.rentatec.etlabschool.ui.remark

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.remark.RemarkResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the teachers' remarks for the current student and hands them to the view.
 */
class RemarkPresenter(override val view: RemarkContract.View) :
    BasePresenter<RemarkContract.View>,
    RemarkContract.Presenter, KoinComponent {

    /**
     * Injected lazily by Koin, so it is resolved on the first request.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getRemarks() {
        view.showPrograss()
        // The URL is the base URL with "remark" appended; the student is named by the student_id
        // form field.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "remark")
            .setTag("remark")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(RemarkResponse::class.java,
                object : ParsedRequestListener<RemarkResponse> {
                    override fun onResponse(response: RemarkResponse?) {
                        try {
                            // A false login flag means the server refused the request; its error
                            // text is shown instead of the list.
                            if (response!!.login)
                                view.addItems(response.remarks)
                            else
                                view.showServerErrorResponse(response.error)
                        } catch (e: Exception) {
                            view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                        }
                        // Reached after the branch or the catch, so progress is hidden in every
                        // reply case.
                        view.hidePrograss()
                    }

                    override fun onError(anError: ANError) {
                        view.hidePrograss()
                        view.showServerErrorResponse("Something Went Wrong!!!")
                        println("==========================  " + anError.errorBody)
                    }
                })
    }
}
