/*
 * Fetches the week's timetable for the stored student in one authorized POST and passes the nested
 * per-day lists to the view unchanged. The view decides how they become pages. Progress is shown
 * before the call and hidden on both the reply path and the failure path.
 */
package com.rentatec.etlabschool.ui.timetable

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.timetable.TimeTableResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the weekly class timetable for the current student.
 */
class TimeTablePresenter(override val view: TimeTableContract.View) : BasePresenter<TimeTableContract.View>,
    TimeTableContract.Presenter, KoinComponent {

    /**
     * Koin resolves this lazily, and the base URL, token and student id are read from it when the
     * request is built.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getTimeTable() {
        view.showPrograss()
        // The path is appended directly to the stored base URL, and the bearer token goes in the
        // Authorization header.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "timetable")
            .setTag("timetable")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(TimeTableResponse::class.java, object : ParsedRequestListener<TimeTableResponse> {
                override fun onResponse(response: TimeTableResponse?) {
                    try {
                        // A null reply, or an exception from addItems, ends in the generic server
                        // error. A false login flag shows the server's own error text instead.
                        if (response!!.login)
                            view.addItems(response.timetable)
                        else
                            view.showServerErrorResponse(response.error)
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // This runs after either branch, so the spinner is hidden after any parsed
                    // reply.
                    view.hidePrograss()
                }

                // A failed request shows a fixed message and prints the error body to standard
                // output.
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + anError.errorBody)
                }
            })
    }
}
