package com.rentatec.etlabschool.ui.weektest.WeekTestPages

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Contract for one day's page of the weekly test schedule. The page only shows the list it is given, so it declares
 * nothing beyond the base view and presenter.
 */
interface WeekTestViewContract {
    interface View : BaseView

    interface Presenter : BasePresenter<View>
}
