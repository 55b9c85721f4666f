/*
 * Pairs the descriptive quiz result screen with its presenter. The presenter's getQuizResult takes
 * a quiz id and drives the view through showProgress, then addItems or showServerErrorResponse,
 * with hideProgress on both outcomes.
 */
package com.rentatec.etlabschool.ui.quiz.result.descriptive

import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface QuizResultDescriptiveContract {

    interface View : BaseView {

        fun addItems(response: QuizResultResponse?)

        fun showServerErrorResponse(message: String)

        fun showProgress()
        fun hideProgress()

    }

    interface Presenter : BasePresenter<View> {

        fun getQuizResult(id: String?)
    }
}
