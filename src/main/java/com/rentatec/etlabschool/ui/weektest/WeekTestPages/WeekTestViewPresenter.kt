package com.rentatec.etlabschool.ui.weektest.WeekTestPages

import com.rentatec.etlabschool.ui.base.BasePresenter

/**
 * Presenter for one day's page; it only holds the view.
 */
class WeekTestViewPresenter(override val view: WeekTestViewContract.View) :
    BasePresenter<WeekTestViewContract.View>,
    WeekTestViewContract.Presenter
