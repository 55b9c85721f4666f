/*
 * Defines how the FedPay screen and its presenter talk: the presenter receives the fee list plus
 * the concrete activity and replies through progress toggles, a raw response string or an error
 * message.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.fedpay

import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface FedPayContract {
    interface View : BaseView{
        fun showProgress()
        fun hideProgress()
        fun loadFedPayData(it: String)
        fun errorResponse(response: String)

    }
    interface Presenter : BasePresenter<FedPayContract.View>{
        fun getFedPayData(
            list: ArrayList<FeeCollection>,
            fedPayActivity: FedPayActivity
        )
    }
}
