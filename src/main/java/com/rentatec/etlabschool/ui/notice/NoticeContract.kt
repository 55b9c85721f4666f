/*
 * getNotices starts the load, and the view answers with the notice list, an error text, or the
 * progress calls spelled showPrograss and hidePrograss.
 */
package com.rentatec.etlabschool.ui.notice

import com.rentatec.etlabschool.data.model.notice.Notice
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the notice board screen with its presenter.
 */
interface NoticeContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<Notice>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getNotices()
    }
}
