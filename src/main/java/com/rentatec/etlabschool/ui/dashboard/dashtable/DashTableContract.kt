/*
 * Declares an empty view and presenter pair for a timetable page.
 */
package com.rentatec.etlabschool.ui.dashboard.dashtable

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface DashTableContract  {
    interface View : BaseView

    interface Presenter : BasePresenter<View>
}
