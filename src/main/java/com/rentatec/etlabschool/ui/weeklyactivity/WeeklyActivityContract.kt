/*
 * The presenter fetches the weekly activities on request; the view shows progress, then receives
 * either the list or an error message.
 */
package com.rentatec.etlabschool.ui.weeklyactivity

import com.rentatec.etlabschool.data.model.weeklyactivity.WeeklyActivity
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the weekly activities screen with its presenter.
 */
interface WeeklyActivityContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<WeeklyActivity>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getWeeklyActivities()
    }
}
