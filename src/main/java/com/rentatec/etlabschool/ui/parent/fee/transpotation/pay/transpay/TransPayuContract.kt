package com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transpay

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import payment.PayuGateway

interface TransPayuContract {
    interface View : BaseView {
        fun showProgress()
        fun hideProgress()

        /**
         * The server opened the collection for the chosen terms: pay amount for it through the
         * gateway.
         */
        fun loadPayment(collectionId: String, amount: String)
        fun errorResponse(response: String)

        /**
         * The server recorded the gateway's outcome.
         */
        fun showPaymentResult(paid: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getFeeConfirm(term1: Int, term2: Int)
        fun sendPaymentResponse(outcome: PayuGateway.Outcome)
    }
}
