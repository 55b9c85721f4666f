/*
 * Fetches the academic fee instalments with two requests to the same endpoint. They differ only in
 * whether the body carries a batch id and in how much of the reply they hand to the view. Both
 * show progress first and hide it once a reply or a failure has been handled. Both turn a null
 * reply, a false login or a false success into one error message. Only the first call passes on
 * the batch list that the picker needs.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeListResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the academic fee instalments from "getfee": first without a batch (the current one, with
 * the batch list for the picker), then for each batch picked.
 */
class FeeListPresenter(override val view: FeeListContract.View) : BasePresenter<FeeListContract.View>,
    FeeListContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    /**
     * Sends no batch_id, leaving the choice of batch to the server. The reply's batches go to the
     * view together with the fees, so the picker gets its entries.
     */
    override fun getFees() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "getfee")
            .setTag("fees")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(FeeListResponse::class.java, object : ParsedRequestListener<FeeListResponse> {
                override fun onResponse(response: FeeListResponse?) {
                    try {
                        // Both login and success must be true. A null reply throws at response!!
                        // and ends in the catch with its fixed message.
                        if (response!!.login && response.success) {
                            view.addItems(response.fees, response.batches)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    // Prints the raw error body to standard output next to the message the user
                    // sees.
                    println("==========================  ${anError.errorBody}")
                }
            })
    }

    /**
     * Same request with batch_id added. Any batches in this reply are ignored, so the picker keeps
     * the list from the first call.
     */
    override fun getFees(batchId: String) {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "getfee")
            .setTag("fees")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("batch_id", batchId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(FeeListResponse::class.java, object : ParsedRequestListener<FeeListResponse> {
                override fun onResponse(response: FeeListResponse?) {
                    try {
                        if (response!!.login && response.success) {
                            // The one-argument addItems replaces only the fees.
                            view.addItems(response.fees)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }
            })
    }
}
