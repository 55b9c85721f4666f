package com.rentatec.etlabschool.ui.homeworktimetable

import com.rentatec.etlabschool.data.model.homeworktimetable.HomeWorkTT
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the screen of the weekly homework timetable (one page per day) with its presenter.
 */
interface HomeWorkTTContract {
    interface View : BaseView {
        fun showPrograss()

        fun hidePrograss()

        /**
         * One inner list per day, Monday first.
         */
        fun addItems(list: ArrayList<ArrayList<HomeWorkTT>>)

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getHomeWorkTT()
    }
}
