/*
 * Defines the two sides of the compose screen: the presenter fetches teachers and sends a message,
 * and it reports back through the view's spinner loader, progress toggles and success or error
 * messages.
 */
package com.rentatec.etlabschool.ui.message.compose

import com.rentatec.etlabschool.data.model.rating.Teacher
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface ComposeContract {
    interface View : BaseView {
        fun loadTeacherSpinner(list: ArrayList<Teacher>)
        fun showServerSuccessResponse(message: String)
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View> {
        fun getTeacherList()
        fun sendMessage(teacherId: String, subject: String, message: String)
    }
}
