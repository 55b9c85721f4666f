/*
 * Pairs the dashboard view with its presenter. The presenter fetches dashboard data, reads the
 * stored student list and stores the chosen student. The view answers with progress, data, error
 * and student-list callbacks.
 */
package com.rentatec.etlabschool.ui.dashboard

import com.rentatec.etlabschool.data.model.dashboard.DashboardResponse
import com.rentatec.etlabschool.data.model.login.Student
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

import java.util.ArrayList

interface DashBoardContract {
    interface View : BaseView {
        fun showProgress()

        fun hideProgress()

        fun addItems(response: DashboardResponse)

        fun showServerErrorResponse(message: String)

        fun getStudents(students: ArrayList<Student>)
    }
    interface Presenter : BasePresenter<View> {
        fun getDashData()

        fun getStudents()

        /**
         * The presenter treats position as an index into the stored student list, the same list
         * getStudents hands to the view.
         */
        fun setStudent(position: Int)
    }
}
