/*
 * Fetches a quiz's result from the server and hands it to the view. getQuizResult shows progress,
 * then posts the student id with a bearer token to a URL built from the stored base URL. On
 * success it passes the parsed response to the view; on failure it hides progress and shows a
 * fixed error message.
 */
package com.rentatec.etlabschool.ui.quiz.result.descriptive

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter

import org.koin.core.KoinComponent
import org.koin.core.inject

class QuizResultDescriptivePresenter(override val view: QuizResultDescriptiveContract.View) :
        BasePresenter<QuizResultDescriptiveContract.View>,
        QuizResultDescriptiveContract.Presenter,
        KoinComponent {

    /**
     * Resolved lazily through Koin; it supplies the base URL, the student id and the token for
     * each request.
     */
    private val sharedPrefManager by inject<SharedPrefManager>()

    override fun getQuizResult(id: String?) {
        view.showProgress()
        // Keeps the base URL up to the first "api/", then adds "api/" back with the result path: a
        // base ending in .../api/v1/ becomes .../api/quiz/result/7 for id 7.
        AndroidNetworking.post(sharedPrefManager.baseUrl.substringBefore("api/")+"api/quiz/result/${id}")
            .setTag("remark")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(QuizResultResponse::class.java, object : ParsedRequestListener<QuizResultResponse> {
                override fun onResponse(response: QuizResultResponse?) {
                    // The response may be null; the view's addItems turns that into an empty list.
                    view.addItems(response)
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
