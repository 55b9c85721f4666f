/*
 * Pairs the profile screen's view and presenter: getStudent loads a student and reports back
 * through the view's progress, data and error methods.
 */
package com.rentatec.etlabschool.ui.viewprofile

import com.rentatec.etlabschool.data.model.profile.Profile
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface ViewProfileContract {

    interface View : BaseView{

        fun showServerErrorResponse(message : String)
        fun showData(student: Profile)
        fun showPrograss()
        fun hidePrograss()
    }

    interface Presenter : BasePresenter<View> {

        fun getStudent()

    }
}
