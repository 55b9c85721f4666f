/*
 * Declares the view and presenter for the quiz questions screen: the presenter submits a chosen
 * option for a question, and the view shows progress and the success or error message.
 */
package com.rentatec.etlabschool.ui.quiz.questions

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import com.stepstone.stepper.StepperLayout

interface QuizQuestionsContract {

    interface View : BaseView {
        fun showSuccessResponse(message: String)
        fun showErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View> {
        fun submitAnswer(
            id: String?,
            qno: String?,
            option: String?
        )

        fun submitAnswerGoToNext(
            id: String?,
            qno: String?,
            option: String?,
            callback: StepperLayout.OnNextClickedCallback?
        )
    }
}
