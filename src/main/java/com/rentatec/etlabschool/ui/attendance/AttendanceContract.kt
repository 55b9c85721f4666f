package com.rentatec.etlabschool.ui.attendance

import com.rentatec.etlabschool.data.model.attendance.Attendance
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the attendance screen with AttendancePresenter.
 */
interface AttendanceContract {
    interface View : BaseView {
        fun showPrograss()

        fun hidePrograss()

        /**
         * total: the overall percentage; list: one summary per month.
         */
        fun addItems(total: String, list: ArrayList<Attendance>)

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getAttendance()
    }
}
