/*
 * Handles the server side of the teacher-review screen. getTeacherList posts the student id and
 * fills the view's teacher spinner. submitReview posts the chosen teacher id, the review text and
 * the rating. Both calls work the same way: show progress, then send a POST built from the saved
 * base URL, bearer token and student id. On a parsed reply they pass either the data or the
 * server's error to the view, and they hide progress on both the reply path and the failure path.
 * The two methods share only the injected preference store, can be called in any order and carry
 * the same request tag.
 */
package com.rentatec.etlabschool.ui.reviewteacher

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.rating.TeacherResponse
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the student's teachers for the spinner and sends a review of one of them.
 */
class ReviewTeacherPresenter(override val view: ReviewTeacherContract.View) :
    BasePresenter<ReviewTeacherContract.View>, ReviewTeacherContract.Presenter, KoinComponent {

    /**
     * Koin resolves this lazily on first use. The base URL, token and student id are taken from it
     * each time a request is built, not when the presenter is created.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getTeacherList() {
        view.showPrograss()
        // The path is appended to the stored base URL as is, so that base URL has to end with the
        // path separator.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "getteacherlist")
            .setTag("review")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(TeacherResponse::class.java, object : ParsedRequestListener<TeacherResponse> {
                // If the reply is null, the !! throws, and the catch below turns that into the
                // generic server error message. An exception thrown while updating the view goes
                // the same way.
                override fun onResponse(response: TeacherResponse?) {
                    try {
                        // A false login flag means the server refused the session, so its error
                        // text is shown in place of the list.
                        if (response!!.login) {
                            view.loadTeacherSpinner(response.teachers)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // This runs after both the success branch and the error branch, so the spinner
                    // is hidden whatever the reply held.
                    view.hidePrograss()
                }

                // Failed requests get a fixed message instead of server text.
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }

    /**
     * The rating is sent as its decimal string, so 4 becomes "4". Nothing here checks its range.
     */
    override fun submitReview(teacherId: String, review: String, rating: Int) {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "addteacherreview")
            .setTag("review")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("teacher_id", teacherId)
            .addBodyParameter("review", review)
            .addBodyParameter("rating", rating.toString())
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                // Reply handling matches getTeacherList, except that a valid session with success
                // false shows the server's error text.
                override fun onResponse(response: SuccessResponse?) {
                    try {
                        // Accepted only when the session is valid and the server stored the review.
                        if (response!!.login && response.success) {
                            view.showServerSuccessResponse(response.message)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // This runs after every branch of the try, so the spinner is hidden whatever
                    // the reply held.
                    view.hidePrograss()
                }

                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
