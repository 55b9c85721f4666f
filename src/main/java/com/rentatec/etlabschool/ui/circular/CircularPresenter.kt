/*
 * Loads the circulars for the current student with one POST to the stored base URL plus the
 * endpoint name. The request sends the stored token as a bearer header and the stored student id
 * as a body field. The parsed response either delivers its circulars or shows its error text. An
 * exception while handling it, including a null response from the !!, shows the generic server
 * message. Each outcome hides the progress bar.
 */
package com.rentatec.etlabschool.ui.circular

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.circular.CircularResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the school circulars for the current student and hands them to the view.
 */
class CircularPresenter(override val view: CircularContract.View) :
    BasePresenter<CircularContract.View>,
    CircularContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getCirculars() {
        // Hidden again at the end of onResponse and at the start of onError.
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "circulars")
            .setTag("circular")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(CircularResponse::class.java,
                object : ParsedRequestListener<CircularResponse> {
                    override fun onResponse(response: CircularResponse?) {
                        try {
                            // A false login flag means the server refused the request; its error
                            // text is shown instead of the list.
                            if (response!!.login)
                                view.addItems(response.circulars)
                            else
                                view.showServerErrorResponse(response.error)
                        } catch (e: Exception) {
                            view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                        }
                        // Reached after the list, the server error or the generic message, so
                        // every parsed response clears the bar.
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
