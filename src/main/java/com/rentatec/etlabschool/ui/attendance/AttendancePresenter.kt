/*
 * Posts the stored student id with the bearer token to the attendance endpoint and parses the
 * reply into AttendanceResponse. Progress is shown before sending and hidden in both callbacks. A
 * login-true reply passes the total percentage and the monthly list to the view; anything else
 * shows an error.
 */
package com.rentatec.etlabschool.ui.attendance

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.attendance.AttendanceResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the current student's attendance summary.
 */
class AttendancePresenter(override val view: AttendanceContract.View) :
    BasePresenter<AttendanceContract.View>,
    AttendanceContract.Presenter, KoinComponent {

    /**
     * Injected lazily; baseUrl, token and studentId are read at send time.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getAttendance() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "attendance")
            .setTag("attendance")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AttendanceResponse::class.java, object : ParsedRequestListener<AttendanceResponse> {
                override fun onResponse(response: AttendanceResponse?) {
                    // A null response or an exception from the view call lands in the catch and
                    // shows the generic server message. hidePrograss still runs afterwards.
                    try {
                        if (response!!.login)
                            view.addItems(response.total_percentage, response.attendance)
                        else
                            view.showServerErrorResponse(response.error)
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    view.hidePrograss()
                }

                // On a network or HTTP failure the fixed message is shown and the error body is
                // only printed.
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + anError.errorBody)
                }
            })
    }
}
