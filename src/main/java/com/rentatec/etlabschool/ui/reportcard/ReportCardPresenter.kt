/*
 * Requests the student's report list with a POST to the reportcard endpoint, using the base URL,
 * token and student id from SharedPrefManager. A reply with login set passes its report list to
 * the view; a refused reply or a network failure shows a fixed message, and a null or unreadable
 * reply shows the app's server error message. Progress is shown before the request and hidden when
 * the listener runs.
 */
package com.rentatec.etlabschool.ui.reportcard

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.report.ReportResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the student's report cards (name and file URL).
 */
class ReportCardPresenter(override val view: ReportCardContract.View) :
    BasePresenter<ReportCardContract.View>,
    ReportCardContract.Presenter, KoinComponent {

    /**
     * Injected lazily by Koin, so it is resolved on the first request.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getReportCards() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "reportcard")
            .setTag("reportcard")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ReportResponse::class.java, object : ParsedRequestListener<ReportResponse> {
                override fun onResponse(response: ReportResponse?) {
                    try {
                        // The reply carries no error text, so a refusal shows the generic message.
                        if (response!!.login)
                            view.addItems(response.report)
                        else
                            view.showServerErrorResponse("Something Went Wrong!!!")
                    } catch (e: Exception) {
                        // Reached when the reply is null, since !! throws, or when a view call
                        // fails.
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    view.hidePrograss()
                }

                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    // The raw error body is printed to standard output.
                    println("==========================  " + anError.errorBody)
                }
            })
    }
}
