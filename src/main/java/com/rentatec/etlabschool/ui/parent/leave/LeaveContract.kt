/*
 * The presenter loads the leave list and submits new applications; the view gets the results back
 * through the list, applied, error and progress callbacks, so each request ends in one of them.
 */
package com.rentatec.etlabschool.ui.parent.leave

import com.rentatec.etlabschool.data.model.leave.Leave
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface LeaveContract {
    interface View : BaseView {
        fun addItems(list: ArrayList<Leave>)
        fun showLeaveApplied(message: String)
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View> {
        fun getLeaves()
        fun applyLeave(from: String, to: String, reason: String)
    }
}
