/*
 * Links the sent-items screen to its presenter: getSentItems starts the load, and the view gets
 * the message list, an error text, or calls to show and hide progress.
 */
package com.rentatec.etlabschool.ui.message.sentitem

import com.rentatec.etlabschool.data.model.message.Message
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface SentContract {
    interface View : BaseView {
        fun addItems(list: ArrayList<Message>)
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View> {
        fun getSentItems()
    }
}
