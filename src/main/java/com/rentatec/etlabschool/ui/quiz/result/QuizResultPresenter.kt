/*
 * Loads a quiz's result over HTTP for a single view and reports back through it. getQuizResult
 * shows progress and posts the student id with a bearer token from SharedPrefManager. On success
 * it passes the parsed QuizResultResponse to addItems; on failure it shows a fixed message.
 * Progress is hidden in both cases.
 */
package com.rentatec.etlabschool.ui.quiz.result

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter

import org.koin.core.KoinComponent
import org.koin.core.inject

class QuizResultPresenter(override val view: QuizResultContract.View) :
    BasePresenter<QuizResultContract.View>, QuizResultContract.Presenter, KoinComponent {
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getQuizResult(id: String?) {
        view.showProgress()

        // The URL keeps everything before the first "api/" in baseUrl, so base "h/api/v1/" with id
        // "42" gives "h/api/quiz/result/42". A null id is appended as the text "null".
        AndroidNetworking.post(sharedPrefManager.baseUrl.substringBefore("api/") + "api/quiz/result/" + id)
            .setTag("remark")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders(
                "Authorization",
                "Bearer" + " " + sharedPrefManager.token
            )
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                QuizResultResponse::class.java,
                object : ParsedRequestListener<QuizResultResponse> {
                    // A null parsed body is still passed to addItems, which blanks the mark.
                    override fun onResponse(response: QuizResultResponse?) {
                        view.addItems(response)
                        view.hideProgress()
                    }

                    // The error details are not passed on; the view always gets the same message.
                    override fun onError(anError: ANError) {
                        view.hideProgress()
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                })
    }
}
