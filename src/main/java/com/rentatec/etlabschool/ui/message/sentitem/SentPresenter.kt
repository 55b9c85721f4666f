/*
 * Fetches sent messages with a POST to the sentitems endpoint, carrying the stored bearer token
 * and student id under the tag "sentitems". A parsed response with the login flag set fills the
 * view's list, and a false flag shows the server's error text. A null response or an exception in
 * the view falls back to a generic message.
 */
package com.rentatec.etlabschool.ui.message.sentitem

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.message.MessageResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the messages the student has sent.
 */
class SentPresenter(override val view: SentContract.View) :
    BasePresenter<SentContract.View>, SentContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getSentItems() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "sentitems")
            .setTag("sentitems")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(MessageResponse::class.java, object : ParsedRequestListener<MessageResponse> {
                override fun onResponse(response: MessageResponse?) {
                    try {
                        if (response!!.login) {
                            view.addItems(response.messages)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // Hidden after the try/catch, so progress ends on success, refusal and caught
                    // exceptions alike.
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    // The failure callback hides progress before showing the fixed text and does
                    // not use the error details.
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
