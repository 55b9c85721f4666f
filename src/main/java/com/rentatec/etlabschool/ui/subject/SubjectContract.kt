/*
 * Declares both sides of the subjects screen. The presenter has one call, getSubjects. The view
 * receives progress toggles, the loaded list or an error message in return.
 */
package com.rentatec.etlabschool.ui.subject

import com.rentatec.etlabschool.data.model.subject.Subject
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the student's subjects screen with its presenter.
 */
interface SubjectContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<Subject>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getSubjects()
    }
}
