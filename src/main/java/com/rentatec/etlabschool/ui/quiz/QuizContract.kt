/*
 * Pairs the quiz screen with its presenter: getQuiz starts a load, and the presenter reports back
 * through the view's list, error and progress methods.
 */
package com.rentatec.etlabschool.ui.quiz

import com.rentatec.etlabschool.data.model.quiz.Quiz
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface QuizContract {
    interface Presenter : BasePresenter<View> {
        fun getQuiz()
    }

    interface View : BaseView {
        fun addItems(list: ArrayList<Quiz>?)
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()

    }
}
