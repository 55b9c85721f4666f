/*
 * Presenter for a timetable page that only keeps the view it receives.
 */
package com.rentatec.etlabschool.ui.dashboard.dashtable

import com.rentatec.etlabschool.ui.base.BasePresenter

class DashTablePresenter(override val view: DashTableContract.View) :
    BasePresenter<DashTableContract.View>,
    DashTableContract.Presenter {

}
