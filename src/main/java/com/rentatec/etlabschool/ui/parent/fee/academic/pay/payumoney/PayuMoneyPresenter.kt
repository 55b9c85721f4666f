/*
 * Performs the server side of a PayUmoney payment in two posts, with the gateway call made by the
 * view in between. The feeconfirm post sends the chosen fee heads; when login and success are both
 * true, loadPayment receives the collection id and amount the server returned. The view then calls
 * sendPaymentResponse, whose reply leads to showPaymentResult or errorResponse. Progress is shown
 * once at the start and hidden only on a failed confirm or on any reply to the outcome post.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.payumoney

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.payment.PayConfirmResponse
import com.rentatec.etlabschool.data.model.payment.PaymentResultResponse
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject
import payment.PayuGateway
import java.util.ArrayList

/**
 * Confirms the selected fee heads with "feeconfirm" (the same form as FedPay sends), then posts
 * the gateway's outcome to "paymentresponse" for the server to record.
 */
class PayuMoneyPresenter(override val view: PayuMoneyContract.View) : BasePresenter<PayuMoneyContract.View>,
    PayuMoneyContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getFeeConfirm(list: ArrayList<FeeCollection>) {
        view.showProgress()
        // Held as a variable so the loop can append a pair of fields for each fee head before
        // build is called.
        val request = AndroidNetworking.post(sharedPrefManager.baseUrl + "feeconfirm")
            .setTag("payu")
            .addBodyParameter("method_detail", "2")
            .addBodyParameter("payment", "1")
        // Two fields per head, keyed by its id. Head 12 with amount 800 yields
        // FeeCollection[12][amount]=800 and FeeCollection[12][feeheadgroup_id]=12. A null amount
        // becomes an empty string. An empty list sends only the fixed fields and student_id.
        for (item in list) {
            request.addBodyParameter("FeeCollection[" + item.id + "][amount]", item.amount ?: "")
            request.addBodyParameter("FeeCollection[" + item.id + "][feeheadgroup_id]", item.id ?: "")
        }
        request.addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(PayConfirmResponse::class.java, object : ParsedRequestListener<PayConfirmResponse> {
                override fun onResponse(response: PayConfirmResponse?) {
                    try {
                        if (response!!.login && response.success) {
                            // The bar is not hidden on this path, since the gateway and the
                            // outcome post still follow.
                            view.loadPayment(response.collection_id, response.amount)
                        } else {
                            view.hideProgress()
                            view.errorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.hideProgress()
                        view.errorResponse("Something Went Wrong!!!")
                    }
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.errorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }
            })
    }

    /**
     * Sends the outcome's collection id, amount, status and txnid unchanged. The paid flag is not
     * posted; it is used only to choose the message after the server replies.
     */
    override fun sendPaymentResponse(outcome: PayuGateway.Outcome) {
        AndroidNetworking.post(sharedPrefManager.baseUrl + "paymentresponse")
            .setTag("payu")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("collection_id", outcome.collectionId)
            .addBodyParameter("amount", outcome.amount)
            .addBodyParameter("status", outcome.status)
            .addBodyParameter("txnid", outcome.txnid)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(PaymentResultResponse::class.java, object : ParsedRequestListener<PaymentResultResponse> {
                override fun onResponse(response: PaymentResultResponse?) {
                    // Runs before the branch, so the bar is off whichever closing view call
                    // follows.
                    view.hideProgress()
                    try {
                        if (response!!.login && response.success) {
                            // The result comes from the gateway's paid flag, shown only after the
                            // server has accepted the record.
                            view.showPaymentResult(outcome.paid)
                        } else {
                            view.errorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.errorResponse("Something Went Wrong!!!")
                    }
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.errorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }
            })
    }
}
