/*
 * Fetches the subjects for the stored student with one authorized POST and reports back through
 * the view. Progress is shown before sending and hidden after any reply or failure. On a valid
 * session the list goes to addItems. Otherwise the view gets either the server's error text or a
 * fixed message.
 */
package com.rentatec.etlabschool.ui.subject

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.subject.SubjectResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the student's subjects for the current student and hands them to the view.
 */
class SubjectPresenter(override val view: SubjectContract.View) :
    BasePresenter<SubjectContract.View>,
    SubjectContract.Presenter, KoinComponent {

    /**
     * Koin resolves this lazily, and the base URL, token and student id are read from it at the
     * moment the request is built.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getSubjects() {
        view.showPrograss()
        // The path is appended directly to the stored base URL, and the bearer token goes in the
        // Authorization header. The tag names the request within the networking library.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "subject")
            .setTag("subject")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SubjectResponse::class.java,
                object : ParsedRequestListener<SubjectResponse> {
                    override fun onResponse(response: SubjectResponse?) {
                        // A null reply, or an exception thrown by the view, lands in the catch and
                        // becomes the generic server error message.
                        try {
                            // A false login flag means the server refused the request; its error
                            // text is shown instead of the list.
                            if (response!!.login)
                                view.addItems(response.subjects)
                            else
                                view.showServerErrorResponse(response.error)
                        } catch (e: Exception) {
                            view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                        }
                        // This runs after either branch, so the spinner is hidden after a parsed
                        // reply as well as after an error message.
                        view.hidePrograss()
                    }

                    // A failed request hides progress first, then shows a fixed message and prints
                    // the error body to standard output.
                    override fun onError(anError: ANError) {
                        view.hidePrograss()
                        view.showServerErrorResponse("Something Went Wrong!!!")
                        println("==========================  " + anError.errorBody)
                    }
                })
    }
}
