/*
 * Pairs the transport fee confirm screen with the presenter that loads the boarding point and the
 * monthly rows of the two terms.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeeconfirm

import com.rentatec.etlabschool.data.model.payment.transportation.pay.Term
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface TransfeeConfirmContract {

    interface View : BaseView {
        /**
         * Any argument may be null; the fragment shows an empty boarding point and treats a
         * missing term as having no rows.
         */
        fun addItems(boarding: String?, term1: ArrayList<Term>?, term2: ArrayList<Term>?)
        fun hideProgress()
        fun showProgress()
        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getFees()
    }
}
