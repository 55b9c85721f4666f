/*
 * Loads notices with a POST to the noticeboard endpoint, sending the stored token as a bearer
 * header and the student id under the tag "notice". The view's progress bar is shown first and
 * hidden in both callbacks. A parsed response either fills the list or shows the server's error
 * text, and failures show a generic message.
 */
package com.rentatec.etlabschool.ui.notice

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.notice.NoticeResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the notice board for the current student and hands them to the view.
 */
class NoticePresenter(override val view: NoticeContract.View) :
    BasePresenter<NoticeContract.View>,
    NoticeContract.Presenter, KoinComponent {

    /**
     * Looked up from Koin on first use; its base URL, token and student id are read when the
     * request is built.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getNotices() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "noticeboard")
            .setTag("notice")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(NoticeResponse::class.java,
                object : ParsedRequestListener<NoticeResponse> {
                    override fun onResponse(response: NoticeResponse?) {
                        try {
                            // A false login flag means the server refused the request; its error
                            // text is shown instead of the list.
                            if (response!!.login)
                                view.addItems(response.notices)
                            else
                                view.showServerErrorResponse(response.error)
                        } catch (e: Exception) {
                            // Reached when the response is null (the !! throws) or when addItems
                            // throws; both cases show AppConstants.SERVER_ERROR_MSG.
                            view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                        }
                        view.hidePrograss()
                    }

                    override fun onError(anError: ANError) {
                        view.hidePrograss()
                        view.showServerErrorResponse("Something Went Wrong!!!")
                        // Besides the fixed message for the user, the error body returned with the
                        // failure is printed to standard output.
                        println("==========================  " + anError.errorBody)
                    }
                })
    }
}
