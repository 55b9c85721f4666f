/*
 * Presenter for the login activity that only holds the view Koin passes in and adds no behaviour
 * of its own.
 */
package com.rentatec.etlabschool.ui.login

import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent

class LoginPresenter(override val view: LoginContract.View) : BasePresenter<LoginContract.View> , LoginContract.Presenter, KoinComponent
