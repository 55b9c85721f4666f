/*
 * Pairs a quiz-result screen with its loader: getQuizResult fetches by id, then drives the view
 * through showProgress, addItems or showServerErrorResponse, and hideProgress.
 */
package com.rentatec.etlabschool.ui.quiz.result

import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface QuizResultContract {
    interface View : BaseView {
        fun addItems(response: QuizResultResponse?)
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<QuizResultContract.View> {
        fun getQuizResult(id: String?)
    }
}
