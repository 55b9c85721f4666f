package com.rentatec.etlabschool.ui.timetable.pages

import com.rentatec.etlabschool.ui.base.BasePresenter

/**
 * Presenter for one day's page; it only holds the view.
 */
class TimeTableViewPresenter(override val view: TimeTableViewContract.View) :
    BasePresenter<TimeTableViewContract.View>,
    TimeTableViewContract.Presenter
