/*
 * Defines the two sides of the school list screen: the presenter fetches, and the view shows
 * schools, errors and progress.
 */
package com.rentatec.etlabschool.ui.login.schoollist

import com.rentatec.etlabschool.data.model.login.Schools
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface SchoolListContract {

    interface View : BaseView {
        fun addSchools(schools : ArrayList<Schools>)
        fun showServerErrorResponse(message : String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Results come back through addSchools or showServerErrorResponse.
         */
        fun getSchools()
    }
}
