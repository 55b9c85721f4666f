/*
 * Posts the student id with the stored bearer token to the base URL's homeworktimetable endpoint
 * and routes the parsed response back to the view. The progress indicator is shown before the
 * request and hidden in both callbacks, so every outcome ends with it gone. When the response's
 * login flag is true, its homeworks list goes to view.addItems; otherwise the server's error text
 * is shown.
 */
package com.rentatec.etlabschool.ui.homeworktimetable

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.homeworktimetable.HomeWorkTTResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the weekly homework timetable for the current student.
 */
class HomeWorkTTPresenter(override val view: HomeWorkTTContract.View) : BasePresenter<HomeWorkTTContract.View>,
    HomeWorkTTContract.Presenter, KoinComponent {

    /**
     * Koin's inject is lazy, so the base URL, token and student id are read when a request is
     * built, not when the presenter is constructed.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getHomeWorkTT() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "homeworktimetable")
            .setTag("homeworktimetable")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(HomeWorkTTResponse::class.java, object : ParsedRequestListener<HomeWorkTTResponse> {
                override fun onResponse(response: HomeWorkTTResponse?) {
                    try {
                        // A null response makes the !! throw, and that lands in the catch with any
                        // other exception, which shows the generic server error message.
                        if (response!!.login)
                            view.addItems(response.homeworks)
                        else
                            view.showServerErrorResponse(response.error)
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // Sits after the try/catch, so progress is hidden whether items or an error
                    // were shown.
                    view.hidePrograss()
                }

                // Network and parse failures arrive here instead of onResponse, and a fixed
                // message replaces any server text.
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + anError.errorBody)
                }
            })
    }
}
