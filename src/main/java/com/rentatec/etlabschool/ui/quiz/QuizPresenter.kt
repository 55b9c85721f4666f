/*
 * Loads the student's quizzes from the server and hands the result to the view. getQuiz shows
 * progress, then posts the student id with the bearer token from shared preferences. On reply it
 * either passes the parsed list, which may be null, to the view or shows a generic error. Progress
 * is hidden in both cases.
 */
package com.rentatec.etlabschool.ui.quiz

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.quiz.QuizResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import org.koin.core.KoinComponent
import org.koin.core.inject

class QuizPresenter(override val view: QuizContract.View) : QuizContract.Presenter, KoinComponent {
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getQuiz() {
        view.showProgress()
        // Keeps everything before the first "api/" in the base URL, e.g. "host/api/v1/" gives
        // "host/api/quiz/list". If there is no "api/", the whole base URL is kept.
        AndroidNetworking.post(sharedPrefManager.baseUrl.substringBefore("api/") + "api/quiz/list")
            .setTag("remark")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(QuizResponse::class.java, object : ParsedRequestListener<QuizResponse> {
                override fun onResponse(response: QuizResponse?) {
                    // Items are added before progress is hidden, and quizes is null when the
                    // response or its list is missing.
                    view.addItems(response?.quizes)
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })


    }
}
