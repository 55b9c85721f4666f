/*
 * Defines both sides of the login screen's view-presenter pair: the presenter receives the login
 * click with the credentials and base URL, and it drives the view through progress, message and
 * success callbacks.
 */
package com.rentatec.etlabschool.ui.login.loginview

import com.rentatec.etlabschool.data.model.login.Student
import com.rentatec.etlabschool.data.model.login.User
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface LoginViewContract {
    interface View: BaseView {
        fun showValidation(msg: Int)
        fun showPrograss()
        fun hidePrograss()
        fun storeUserDetails(user: User, students:ArrayList<Student>)
        fun showServerErrorResponse(message: String)
    }
    interface Presenter: BasePresenter<View> {
        fun onClickLoginBtn(username: String, password: String, baseUrl: String)
    }
}
