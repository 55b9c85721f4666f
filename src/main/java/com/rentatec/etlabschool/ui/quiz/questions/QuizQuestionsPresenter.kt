/*
 * Posts a single quiz answer to the server with AndroidNetworking and turns the parsed
 * QuizSubmitResponse into view or stepper calls. Both methods send the same authorized request:
 * the student id goes as a body parameter and the qno and option go as a JSON body. submitAnswer
 * marks the answer as final and reports success to the view. submitAnswerGoToNext leaves out that
 * flag and on success moves the stepper forward through the supplied callback. In both, progress
 * is shown before the request and hidden once any response or error arrives.
 */
package com.rentatec.etlabschool.ui.quiz.questions

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.quiz.QuizSubmitResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.stepstone.stepper.StepperLayout
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject

class QuizQuestionsPresenter(override val view: QuizQuestionsContract.View) :
    BasePresenter<QuizQuestionsContract.View>, QuizQuestionsContract.Presenter,
    KoinComponent {
    private val sharedPrefManager: SharedPrefManager by inject()
    private val baseUrl =
        sharedPrefManager.baseUrl.substringBefore("api/")

    override fun subscribe() = super<BasePresenter>.subscribe()

    override fun unSubscribe() = super<BasePresenter>.unSubscribe()

    override fun submitAnswer(
        id: String?,
        qno: String?,
        option: String?
    ) {
        view.showProgress()
        // final_submit "1" is what separates this request from the one in submitAnswerGoToNext.
        val obj = JSONObject()
        try {
            obj.put("qno", qno)
            obj.put("option", option)
            obj.put("final_submit", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        AndroidNetworking.post(baseUrl + "api/quiz/answer/" + id)
            .setTag("remark")
            .addBodyParameter(
                "student_id",
                sharedPrefManager.studentId
            )
            .addHeaders(
                "Authorization",
                "Bearer ${sharedPrefManager.token}"
            )
            .addPathParameter("id", id)
            .addJSONObjectBody(obj)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                QuizSubmitResponse::class.java,
                object : ParsedRequestListener<QuizSubmitResponse> {
                    override fun onResponse(response: QuizSubmitResponse?) {
                        try {
                            // A null response or null success makes !! throw, and the catch
                            // reports it as an error just like success == false.
                            if (response?.success!!) {
                                view.showSuccessResponse("")
                            } else {
                                view.showErrorResponse("")
                            }
                        } catch (e: Exception) {
                            view.showErrorResponse("")
                        }
                        // Reached after either branch or the catch, so the spinner is hidden for
                        // every parsed response.
                        view.hideProgress()
                    }

                    // Network or parsing failure; the fragment ignores the text and shows its own
                    // constant message.
                    override fun onError(anError: ANError) {
                        view.hideProgress()
                        view.showErrorResponse("Something Went Wrong!!!")
                    }
                })
    }

    /**
     * Same request without final_submit; on success it calls the stepper's next-step callback
     * instead of notifying the view.
     */
    override fun submitAnswerGoToNext(
        id: String?,
        qno: String?,
        option: String?,
        callback: StepperLayout.OnNextClickedCallback?
    ) {
        view.showProgress()
        val obj = JSONObject()
        try {
            obj.put("qno", qno)
            obj.put("option", option)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        AndroidNetworking.post(baseUrl + "api/quiz/answer/" + id)
            .setTag("remark")
            .addBodyParameter(
                "student_id",
                sharedPrefManager.studentId
            )
            .addHeaders(
                "Authorization",
                "Bearer ${sharedPrefManager.token}"
            )
            .addPathParameter("id", id)
            .addJSONObjectBody(obj)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                QuizSubmitResponse::class.java,
                object : ParsedRequestListener<QuizSubmitResponse> {
                    override fun onResponse(response: QuizSubmitResponse?) {
                        try {
                            if (response?.success!!) {
                                // With a null callback nothing advances, and only the progress bar
                                // is hidden.
                                callback?.goToNextStep()
                            } else {
                                view.showErrorResponse("")
                            }
                        } catch (e: Exception) {
                            view.showErrorResponse("")
                        }
                        view.hideProgress()
                    }

                    override fun onError(anError: ANError) {
                        view.hideProgress()
                        view.showErrorResponse("Something Went Wrong!!!")
                    }
                })
    }
}
