/*
 * The dialog calls changePassword with both passwords, and the presenter answers through exactly
 * one of the two response methods, wrapping the request in the progress pair.
 */
package com.rentatec.etlabschool.ui.changepwd

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Contract between ChangePwdDialog and its presenter.
 */
interface ChangePwdContract {
    interface View : BaseView {
        fun showServerErrorResponse(message: String)
        fun showServerSuccessResponse(message: String)
        fun showPrograss()
        fun hidePrograss()
    }

    interface Presenter : BasePresenter<View> {
        fun changePassword(oldPassword: String, newPassword: String)
    }
}
