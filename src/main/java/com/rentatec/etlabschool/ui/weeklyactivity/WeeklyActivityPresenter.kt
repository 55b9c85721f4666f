/*
 * Fetches the current student's weekly activities with one POST to the stored base URL plus
 * "weeklyactivity". The request carries the token as a bearer header and the student id as a body
 * field. Progress is shown before sending and hidden on every outcome. A response with login true
 * passes its list to the view; any other response shows its error text. A null response or a
 * failure in handling shows SERVER_ERROR_MSG.
 */
package com.rentatec.etlabschool.ui.weeklyactivity

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.weeklyactivity.WeeklyActivityResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the weekly activities for the current student and hands them to the view.
 */
class WeeklyActivityPresenter(override val view: WeeklyActivityContract.View) :
    BasePresenter<WeeklyActivityContract.View>,
    WeeklyActivityContract.Presenter, KoinComponent {

    /**
     * Injected lazily; its values are read fresh on each request.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getWeeklyActivities() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "weeklyactivity")
            .setTag("weeklyactivity")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(WeeklyActivityResponse::class.java,
                object : ParsedRequestListener<WeeklyActivityResponse> {
                    override fun onResponse(response: WeeklyActivityResponse?) {
                        try {
                            // A false login flag means the server refused the request; its error
                            // text is shown instead of the list.
                            if (response!!.login)
                                // The list is handed over as received; filtering and ordering are
                                // left to the server.
                                view.addItems(response.weeklyactivity)
                            else
                                view.showServerErrorResponse(response.error)
                        } catch (e: Exception) {
                            // Also reached when response is null, because the !! above throws.
                            view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                        }
                        // Runs after the try/catch, so the spinner is cleared on success, refusal
                        // and failure alike.
                        view.hidePrograss()
                    }

                    override fun onError(anError: ANError) {
                        view.hidePrograss()
                        // The user sees a fixed message, and the server's error body goes to
                        // standard output only.
                        view.showServerErrorResponse("Something Went Wrong!!!")
                        println("==========================  " + anError.errorBody)
                    }
                })
    }
}
