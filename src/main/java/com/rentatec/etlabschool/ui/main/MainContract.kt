package com.rentatec.etlabschool.ui.main

import androidx.fragment.app.Fragment
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * The host screen: it loads the dashboard and other pages, confirms and performs logout, and
 * registers the push token with the school server.
 */
interface MainContract {
    interface View : BaseView {
        fun loadDashBoard()
        fun logout()
        fun doLogout()
        fun errorResponse(response: String)
        fun showProgress()
        fun hideProgress()
        fun loadTabs(fragment: Fragment)
    }

    interface Presenter : BasePresenter<View> {
        fun logout()
        fun sendPushToken(token: String)
    }
}
