/*
 * Pairs the multiple-choice result screen's view and presenter: the presenter fetches a quiz
 * result by id and drives the view's progress, item and error callbacks.
 */
package com.rentatec.etlabschool.ui.quiz.result.mcq

import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface QuizResultMcqContract {

    interface View : BaseView {

        fun addItems(response: QuizResultResponse?)

        fun showProgress()

        fun hideProgress()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {

        fun getQuizResult(id: String?)
    }
}
