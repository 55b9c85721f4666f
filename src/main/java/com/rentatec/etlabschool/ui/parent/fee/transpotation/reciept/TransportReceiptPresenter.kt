/*
 * Requests the current student's transport fee receipts and reports them to the view. The POST
 * carries the student id and bearer token from SharedPrefManager. Receipts reach addItems only
 * when login and success are both true; otherwise the server's error or a fixed message is shown,
 * and progress is hidden on every path.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.reciept

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.payment.transportation.receipt.TransportReceiptResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the transport fee receipts from "transportfeereceipt".
 */
class TransportReceiptPresenter(override val view: TransportReceiptContract.View) :
    BasePresenter<TransportReceiptContract.View>, TransportReceiptContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getReceipts() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "transportfeereceipt")
            .setTag("receipt")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(TransportReceiptResponse::class.java, object : ParsedRequestListener<TransportReceiptResponse> {
                override fun onResponse(response: TransportReceiptResponse?) {
                    try {
                        // A null response throws at !! and ends in the catch with the generic
                        // message.
                        if (response!!.login && response.success) {
                            view.addItems(response.receipts)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                    // Placed after the try so it runs on success, server error and caught
                    // exception alike.
                    view.hideProgress()
                }

                // Called on network or parse failure; the error body is printed to standard output
                // only.
                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }
            })
    }
}
