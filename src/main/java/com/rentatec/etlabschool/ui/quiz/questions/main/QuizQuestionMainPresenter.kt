/*
 * Fetches a quiz's questions over HTTP and pushes the outcome to the view. getQuizQuestions shows
 * progress, then posts the student id with a bearer token read from shared preferences. On a
 * parsed response it hands the question list to the view before hiding progress; on failure it
 * hides progress and shows a fixed message.
 */
package com.rentatec.etlabschool.ui.quiz.questions.main

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.quiz.questions.QuestionResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

class QuizQuestionMainPresenter(override val view: QuizQuestionMainContract.View) :
    BasePresenter<QuizQuestionMainContract.View>, QuizQuestionMainContract.Presenter, KoinComponent {

    /**
     * Lazily resolved through Koin; supplies the base URL, student id and token for every request.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    /**
     * Both lifecycle hooks only defer to the BasePresenter defaults.
     */
    override fun subscribe() {
        super<BasePresenter>.subscribe()
    }

    override fun unSubscribe() {
        super<BasePresenter>.unSubscribe()
    }


    override fun getQuizQuestions(quizId: String?) {
        view.showProgress()
        // Keeps the base URL up to the first "api/" and appends the quiz path, so "host/api/v1/"
        // with quizId 7 gives "host/api/quiz/questions/7". Without "api/", the whole base URL is
        // kept.
        AndroidNetworking.post(sharedPrefManager.baseUrl.substringBefore("api/") + "api/quiz/questions/" + quizId)
            .setTag("remark")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(QuestionResponse::class.java, object : ParsedRequestListener<QuestionResponse> {
                override fun onResponse(response: QuestionResponse?) {
                    // A null response or null question list is passed on as null, and addItems
                    // then builds an adapter that reports zero steps.
                    view.addItems(response?.questions)
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showErrorResponse("Something Went Wrong!!!")
                }

            })
    }
}
