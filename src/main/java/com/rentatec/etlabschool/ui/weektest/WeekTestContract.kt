package com.rentatec.etlabschool.ui.weektest

import com.rentatec.etlabschool.data.model.weektest.WeekTest
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the screen of the weekly test schedule (one page per day) with its presenter.
 */
interface WeekTestContract {
    interface View : BaseView {
        fun showPrograss()

        fun hidePrograss()

        /**
         * One inner list per day, Monday first.
         */
        fun addItems(list: ArrayList<ArrayList<WeekTest>>)

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getWeekTest()
    }
}
