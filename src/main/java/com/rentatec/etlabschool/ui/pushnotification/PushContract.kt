/*
 * Declares the push-message screen's view, which receives a list of messages, and its presenter,
 * which loads messages and deletes one by id, each given a Context.
 */
package com.rentatec.etlabschool.ui.pushnotification

import android.content.Context
import com.rentatec.etlabschool.data.model.pushmsg.PushMsg
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface PushContract {
    interface View : BaseView {
        fun addItems(list: ArrayList<PushMsg>)
    }
    interface Presenter : BasePresenter<View> {
        fun getMsg(context: Context)
        fun deletePush(context: Context, id:Int)
    }
}
