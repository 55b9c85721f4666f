/*
 * Declares the contract between the question-bank screen and its presenter. The presenter loads
 * questions through getQuestions, and the view shows or hides progress, receives the list, or
 * shows a server error message.
 */
package com.rentatec.etlabschool.ui.question

import com.rentatec.etlabschool.data.model.question.Question
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface QuestionBankContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<Question>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)

    }

    interface Presenter : BasePresenter<View> {
        fun getQuestions()

    }
}
