/*
 * Fetches the student's calendar events with one POST and reports the outcome to the view. The URL
 * is the stored base URL plus the endpoint name. The request carries the stored token as a bearer
 * Authorization header and the stored student id as a body field. A response with its login flag
 * set delivers its events. Otherwise the response's error text is shown. Any exception while
 * handling the response shows the generic server message instead.
 */
package com.rentatec.etlabschool.ui.calendar

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.calendar.CalendarResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the school's calendar events for the student.
 */
class CalenderPresenter(override val view: CalenderContract.View) :
    BasePresenter<CalenderContract.View>, CalenderContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getEvents() {
        // Both callbacks below end by hiding the bar shown here, whether the request succeeds or
        // fails.
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "calendarevents")
            .setTag("calendar")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(CalendarResponse::class.java, object : ParsedRequestListener<CalendarResponse> {
                override fun onResponse(response: CalendarResponse?) {
                    try {
                        // A null response makes the !! throw, and the catch turns that into the
                        // generic server message.
                        if (response!!.login) {
                            view.addItems(response.events)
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
