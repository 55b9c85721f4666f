/*
 * Fetches a student's academic fee receipts with POST requests built by AndroidNetworking and
 * reports the outcome to the view. Each request carries the student id and a bearer token taken
 * from SharedPrefManager. The parsed AcademicReceiptResponse reaches addItems only when both login
 * and success are true; otherwise the server's error, or a fixed message, is shown. Every call
 * shows progress before sending and hides it once either callback runs.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.receipt

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.payment.academic.receipt.AcademicReceiptResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the academic fee receipts from "viewfee": first without a batch (with the batch list for
 * the picker), then for each batch picked.
 */
class AcademicReceiptPresenter(override val view: AcademicReceiptContract.View) :
    BasePresenter<AcademicReceiptContract.View>, AcademicReceiptContract.Presenter, KoinComponent {

    /**
     * Injected lazily by Koin, so the first request resolves it; base URL, student id and token
     * are read again each time a request is built.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getReceipts() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "viewfee")
            .setTag("receipt")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AcademicReceiptResponse::class.java, object : ParsedRequestListener<AcademicReceiptResponse> {
                override fun onResponse(response: AcademicReceiptResponse?) {
                    try {
                        // A null response makes response!! throw, which the catch below turns into
                        // the generic message, as does any exception from the view calls.
                        if (response!!.login && response.success) {
                            view.addItems(response.receipts, response.batches)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                    // Placed after the try so progress is hidden on success, server error and
                    // caught exception alike.
                    view.hideProgress()
                }

                // Network or parse failure: progress is hidden first, then the generic message is
                // shown; the raw error body is only printed to standard output.
                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }
            })
    }

    /**
     * Adds batch_id to the same viewfee request and passes only receipts to the one-argument
     * addItems, so any batches in this reply are not passed on.
     */
    override fun getReceipts(batchId: String) {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "viewfee")
            .setTag("receipt")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("batch_id", batchId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AcademicReceiptResponse::class.java, object : ParsedRequestListener<AcademicReceiptResponse> {
                override fun onResponse(response: AcademicReceiptResponse?) {
                    try {
                        if (response!!.login && response.success) {
                            view.addItems(response.receipts)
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
