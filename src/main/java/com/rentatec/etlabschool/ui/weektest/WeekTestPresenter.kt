/*
 * Fetches the current student's weekly test schedule and passes it to the view. getWeekTest shows
 * progress, posts the student id with the stored bearer token to the schedule endpoint, and parses
 * the reply into WeekTestResponse. When the reply is marked as logged in, its list goes to the
 * view. Otherwise the server's error text, or a fixed message, is shown.
 */
package com.rentatec.etlabschool.ui.weektest

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.weektest.WeekTestResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the weekly test schedule for the current student.
 */
class WeekTestPresenter(override val view: WeekTestContract.View) : BasePresenter<WeekTestContract.View>,
    WeekTestContract.Presenter, KoinComponent {

    /**
     * Supplies the base URL, token and student id. They are read on every call, so a changed login
     * or student applies to the next request.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getWeekTest() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "weeklytestschedule")
            .setTag("weeklytestschedule")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(WeekTestResponse::class.java, object : ParsedRequestListener<WeekTestResponse> {
                override fun onResponse(response: WeekTestResponse?) {
                    // A null response, or any exception while handing on the list, lands in the
                    // catch, which shows the generic server message. Progress is hidden after both
                    // branches.
                    try {
                        if (response!!.login)
                            view.addItems(response.weeklytestschedule)
                        else
                            view.showServerErrorResponse(response.error)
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
}
