/*
 * Defines the calls between the transport receipt list screen and its presenter: one load request,
 * and progress, error and list callbacks back to the view.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.reciept

import com.rentatec.etlabschool.data.model.payment.transportation.receipt.TransportReceipt
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface TransportReceiptContract {
    interface View : BaseView {
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
        fun addItems(list: ArrayList<TransportReceipt>)
    }

    interface Presenter : BasePresenter<View> {
        fun getReceipts()
    }
}
