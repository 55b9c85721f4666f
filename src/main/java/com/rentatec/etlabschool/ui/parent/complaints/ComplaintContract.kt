/*
 * Defines the calls between the complaint dialog and its presenter: the dialog asks for one
 * submission, and the presenter answers with progress toggles and a single success or error
 * message.
 */
package com.rentatec.etlabschool.ui.parent.complaints

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Contract between ComplaintDialog and its presenter.
 */
interface ComplaintContract {
    interface View : BaseView {
        fun showServerErrorResponse(message: String)
        fun showServerSuccessResponse(message: String)
        fun showPrograss()
        fun hidePrograss()
    }

    interface Presenter : BasePresenter<View> {
        fun submitComplaint(subject: String, complaint: String)
    }
}
