/*
 * Pairs a view and a presenter for the fee list: the presenter fetches fees, either without an
 * argument or for one batch id, and the view shows progress, server errors and grouped fees, with
 * one overload that also carries batch choices.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist

import com.rentatec.etlabschool.data.model.payment.academic.pay.Fee
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface FeeListContract {
    interface View : BaseView {
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
        fun addItems(list: ArrayList<ArrayList<Fee>>, spinnerList: ArrayList<Batch>)
        fun addItems(list: ArrayList<ArrayList<Fee>>)
    }

    interface Presenter : BasePresenter<View> {
        fun getFees()
        fun getFees(batchId: String)
    }
}
