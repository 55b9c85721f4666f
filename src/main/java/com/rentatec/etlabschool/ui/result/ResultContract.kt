/*
 * The presenter first loads the batch list, then results for a chosen term and batch; the view
 * gets batches, whole result responses, errors and progress toggles back.
 */
package com.rentatec.etlabschool.ui.result

import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch
import com.rentatec.etlabschool.data.model.result.ResultResponse
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the results screen with ResultPresenter.
 */
interface ResultContract {
    interface View : BaseView {
        fun showProgress()

        fun hideProgress()

        /**
         * Gets the whole response so the view can also read its success flag and message.
         */
        fun addItems(response: ResultResponse)

        fun addBatchItems(list: ArrayList<Batch>)

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * term is the term number ("1", "2", ...), batch the batch id.
         */
        fun getResult(term: String, batch: String)

        fun getBatchList()
    }
}
