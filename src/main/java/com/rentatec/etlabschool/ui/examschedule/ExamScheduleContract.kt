/*
 * The presenter's getExamSchedule starts a load. The view then gets showPrograss, then either
 * addItems or showServerErrorResponse, and hidePrograss once the request ends.
 */
package com.rentatec.etlabschool.ui.examschedule

import com.rentatec.etlabschool.data.model.exam.Examschedule
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the exam schedules screen with its presenter.
 */
interface ExamScheduleContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<Examschedule>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getExamSchedule()
    }
}
