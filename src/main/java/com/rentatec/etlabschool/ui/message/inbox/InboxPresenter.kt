/*
 * Fetches received messages with one POST to the inbox endpoint, sending the stored token as a
 * bearer header and the student id. A parsed response with the login flag set goes to the view's
 * list; otherwise the server's error text or a generic message is shown. The progress bar is
 * hidden in both the response and the error callback.
 */
package com.rentatec.etlabschool.ui.message.inbox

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
 * Loads the messages received by the student.
 */
class InboxPresenter(override val view: InboxContract.View) :
    BasePresenter<InboxContract.View>, InboxContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getInbox() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "inbox")
            .setTag("inbox")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(MessageResponse::class.java, object : ParsedRequestListener<MessageResponse> {
                override fun onResponse(response: MessageResponse?) {
                    try {
                        // A null response throws at !!, and an exception from addItems also lands
                        // in the catch; both show AppConstants.SERVER_ERROR_MSG.
                        if (response!!.login) {
                            view.addItems(response.messages)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    // A failed request hides progress first, then shows a fixed message rather
                    // than any text from the server.
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
