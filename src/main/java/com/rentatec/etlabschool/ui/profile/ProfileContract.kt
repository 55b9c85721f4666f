/*
 * Pairs the profile view and presenter; neither adds members to its base type.
 */
package com.rentatec.etlabschool.ui.profile

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface ProfileContract {
    interface View : BaseView
    interface Presenter : BasePresenter<View>
}
