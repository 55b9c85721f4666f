/*
 * Empty contract: the message menu's view and presenter need only the base members.
 */
package com.rentatec.etlabschool.ui.message

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface MessageContract {
    interface View : BaseView

    interface Presenter : BasePresenter<MessageContract.View>
}
