package com.rentatec.etlabschool.ui.parent.fee.academic.receipt

import com.rentatec.etlabschool.data.model.payment.academic.receipt.AcademicReceipt
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * The two-argument addItems also fills the batch spinner; the single-argument form only replaces
 * the receipts.
 */
interface AcademicReceiptContract {
    interface View : BaseView {
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
        fun addItems(list: ArrayList<AcademicReceipt>, spinnerList: ArrayList<Batch>)
        fun addItems(list: ArrayList<AcademicReceipt>)
    }

    interface Presenter : BasePresenter<View> {
        fun getReceipts()

        /**
         * Loads the receipts of one batch id.
         */
        fun getReceipts(batchId: String)
    }
}
