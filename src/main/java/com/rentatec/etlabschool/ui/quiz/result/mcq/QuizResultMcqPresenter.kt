/*
 * Fetches a quiz result with an authorised POST and passes the outcome to the view. The base URL,
 * student id and token come from the injected shared preferences. The progress indicator is shown
 * before the request and hidden in both callbacks.
 */
package com.rentatec.etlabschool.ui.quiz.result.mcq

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager

import org.koin.core.KoinComponent
import org.koin.core.inject

class QuizResultMcqPresenter(override val view: QuizResultMcqContract.View) :
    QuizResultMcqContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getQuizResult(id: String?) {
        view.showProgress()
        // Base URL is cut before its first "api/", then the fixed path is added: "x/api/v2/" with
        // id 7 gives "x/api/quiz/result/7".
        AndroidNetworking.post("${sharedPrefManager.baseUrl.substringBefore("api/")}api/quiz/result/$id")
            .setTag("remark")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build().getAsObject(QuizResultResponse::class.java,
                object : ParsedRequestListener<QuizResultResponse> {
                    override fun onResponse(response: QuizResultResponse?) {
                        // The response is passed on even when null, and the view turns that into
                        // an empty list.
                        view.addItems(response)
                        view.hideProgress()
                    }

                    // Any request failure shows the same fixed message, and the error details are
                    // not passed to the view.
                    override fun onError(anError: ANError) {
                        view.hideProgress()
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                })
    }
}
