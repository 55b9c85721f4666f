package com.rentatec.etlabschool.ui.timetable

import com.rentatec.etlabschool.data.model.timetable.TimeTable
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the screen of the weekly class timetable (one page per day) with its presenter.
 */
interface TimeTableContract {
    interface View : BaseView {
        fun showPrograss()

        fun hidePrograss()

        /**
         * One inner list per day, Monday first.
         */
        fun addItems(list: ArrayList<ArrayList<TimeTable>>)

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getTimeTable()
    }
}
