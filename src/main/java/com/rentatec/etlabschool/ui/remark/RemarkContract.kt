/*
 * The presenter's only request, getRemarks, is answered through the view: a list or an error
 * message, with progress shown while it runs.
 */
package com.rentatec.etlabschool.ui.remark

import com.rentatec.etlabschool.data.model.remark.Remark
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the teachers' remarks screen with its presenter.
 */
interface RemarkContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<Remark>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getRemarks()
    }
}
