/*
 * Links the inbox screen to its presenter: getInbox starts the load, and the view receives the
 * messages, an error text, or calls to show and hide progress.
 */
package com.rentatec.etlabschool.ui.message.inbox

import com.rentatec.etlabschool.data.model.message.Message
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface InboxContract {
    interface View : BaseView {
        fun addItems(list: ArrayList<Message>)
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View> {
        fun getInbox()
    }
}
