/*
 * Loads the question bank for the stored student and routes the outcome to the view. A POST is
 * sent to the stored base URL plus "questionbank", carrying the bearer token and student_id from
 * SharedPrefManager. The response is parsed into a QuestionResponse. Its login flag decides
 * whether the questions or the server's error text reach the view. A progress indicator is shown
 * before the request and hidden in both callbacks.
 */
package com.rentatec.etlabschool.ui.question

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.question.QuestionResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter

import org.koin.core.KoinComponent
import org.koin.core.inject

class QuestionBankPresenter(override val view: QuestionBankContract.View) :
    BasePresenter<QuestionBankContract.View>,
    QuestionBankContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getQuestions() {
        view.showPrograss()
        // The "question" tag identifies this request within AndroidNetworking, for example when
        // cancelling requests by tag.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "questionbank")
            .setTag("question")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(QuestionResponse::class.java,
                object : ParsedRequestListener<QuestionResponse> {
                    override fun onResponse(response: QuestionResponse?) {
                        // A false login flag means the server's error text is shown instead of a
                        // list.
                        if (response!!.login)
                            view.addItems(response.questionbank)
                        else
                            view.showServerErrorResponse(response.error)
                        // Progress is hidden only after the list or the error has been handed to
                        // the view.
                        view.hidePrograss()
                    }

                    override fun onError(anError: ANError) {
                        view.hidePrograss()
                        // The user sees a generic message, while the raw error body is printed to
                        // standard output.
                        view.showServerErrorResponse("Something Went Wrong!!!")
                        println("==========================  " + anError.errorBody)
                    }
                })
    }
}
