package com.rentatec.etlabschool.ui.parent.fee.academic.pay.payubiz

import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import payment.PayuGateway
import java.util.ArrayList

interface PayuBizContract {
    interface View : BaseView {
        fun showProgress()
        fun hideProgress()

        /**
         * The server opened the collection: pay amount for it through the gateway.
         */
        fun loadPayment(collectionId: String, amount: String)
        fun errorResponse(response: String)

        /**
         * The server recorded the gateway's outcome.
         */
        fun showPaymentResult(paid: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getFeeConfirm(list: ArrayList<FeeCollection>)
        fun sendPaymentResponse(outcome: PayuGateway.Outcome)
    }
}
