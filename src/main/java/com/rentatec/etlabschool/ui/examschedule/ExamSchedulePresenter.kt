/*
 * Fetches exam schedules with one AndroidNetworking POST to the stored base URL plus
 * "examschedule". The request sends the stored token as a Bearer header and the student id as a
 * body field, and the reply is parsed into ExamScheduleResponse. The view gets showPrograss before
 * the request and hidePrograss after each outcome. A parsed reply goes to addItems or to
 * showServerErrorResponse depending on its login flag, while a failed request reaches onError and
 * shows a generic message.
 */
package com.rentatec.etlabschool.ui.examschedule

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.exam.ExamScheduleResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the exam schedules for the current student and hands them to the view.
 */
class ExamSchedulePresenter(override val view: ExamScheduleContract.View) :
    BasePresenter<ExamScheduleContract.View>,
    ExamScheduleContract.Presenter, KoinComponent {

    /**
     * The base URL, token and student id are read from it on each call, so every request uses the
     * latest stored values.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getExamSchedule() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "examschedule")
            .setTag("examschedule")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ExamScheduleResponse::class.java,
                object : ParsedRequestListener<ExamScheduleResponse> {
                    override fun onResponse(response: ExamScheduleResponse?) {
                        // A null response makes the !! throw, as does any other failure while
                        // handing results to the view; both end in the generic server error
                        // message.
                        try {
                            // A false login flag means the server refused the request; its error
                            // text is shown instead of the list.
                            if (response!!.login)
                                view.addItems(response.examschedule)
                            else
                                view.showServerErrorResponse(response.error)
                        } catch (e: Exception) {
                            view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                        }
                        // Runs after either branch and after the catch, so the progress indicator
                        // hides whatever the reply held.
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
