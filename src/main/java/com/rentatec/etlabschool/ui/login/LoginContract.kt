/*
 * Declares the view and presenter types for the login activity, adding nothing to the base
 * contracts.
 */
package com.rentatec.etlabschool.ui.login

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface LoginContract {
    interface View:BaseView
    interface Presenter: BasePresenter<View>
}
