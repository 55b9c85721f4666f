/*
 * The presenter drives the view: getAssignments and deleteAssignment each show progress, report
 * through addItems, showServerSuccessResponse or showServerErrorResponse, and hide progress again.
 */
package com.rentatec.etlabschool.ui.assignment

import com.rentatec.etlabschool.data.model.assignment.Assignment
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the assignment screen with AssignmentPresenter.
 */
interface AssignmentContract {
    interface View : BaseView {
        fun showPrograss()

        fun hidePrograss()

        fun addItems(list: ArrayList<Assignment>)

        fun showServerErrorResponse(message: String)

        /**
         * Called only after a deletion the server confirmed.
         */
        fun showServerSuccessResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getAssignments()

        fun deleteAssignment(id: String)
    }
}
