/*
 * Presenter for the intro screen that only holds the view Koin passes in and adds nothing to the
 * base presenter.
 */
package com.rentatec.etlabschool.ui.login.intro

import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent

class IntroPresenter(override val view: IntroContract.View) : BasePresenter<IntroContract.View> , IntroContract.Presenter, KoinComponent {

}
