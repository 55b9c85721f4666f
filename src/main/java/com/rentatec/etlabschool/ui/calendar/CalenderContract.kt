/*
 * Declares the calendar screen's view, which lists Calendar items and shows progress and server
 * errors, and its presenter, which offers getEvents.
 */
package com.rentatec.etlabschool.ui.calendar

import com.rentatec.etlabschool.data.model.calendar.Calendar
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface CalenderContract {
    interface View : BaseView {
        fun addItems(list: ArrayList<Calendar>)
        fun showProgress()
        fun hideProgress()
        /**
         * The message is nullable, so implementations must handle a missing message.
         */
        fun showServerErrorResponse(message: String?)
    }

    /**
     * view here is this contract's View.
     */
    interface Presenter : BasePresenter<View> {
        fun getEvents()
    }
}
