package com.rentatec.etlabschool.ui.homeworktimetable.hwpages

import com.rentatec.etlabschool.ui.base.BasePresenter

/**
 * Presenter for one day's page; it only holds the view.
 */
class HomeWorkTTViewPresenter(override val view: HomeWorkTTViewContract.View) :
    BasePresenter<HomeWorkTTViewContract.View>,
    HomeWorkTTViewContract.Presenter
