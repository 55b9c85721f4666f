/*
 * getReportCards is the presenter's only request; the view receives the reports through addItems
 * or a message through showServerErrorResponse, with progress shown while it runs.
 */
package com.rentatec.etlabschool.ui.reportcard

import com.rentatec.etlabschool.data.model.report.Report
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the report card screen with its presenter.
 */
interface ReportCardContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<Report>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getReportCards()
    }
}
