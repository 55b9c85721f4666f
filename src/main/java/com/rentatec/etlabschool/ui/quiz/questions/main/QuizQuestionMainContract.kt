/*
 * Defines both sides of the quiz question screen: the presenter loads questions for a quiz id, and
 * the view receives them, toggles progress and shows error text.
 */
package com.rentatec.etlabschool.ui.quiz.questions.main

import com.rentatec.etlabschool.data.model.quiz.questions.Questions
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface QuizQuestionMainContract {
    interface Presenter : BasePresenter<View> {

        fun getQuizQuestions(quizId: String?)

    }

    interface View : BaseView {

        fun addItems(questions: ArrayList<Questions>?)
        fun showProgress()
        fun hideProgress()
        fun showErrorResponse(message: String)
    }
}
