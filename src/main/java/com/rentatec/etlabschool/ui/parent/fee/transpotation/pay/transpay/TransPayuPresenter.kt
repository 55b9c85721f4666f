/*
 * Runs a two-request payment sequence with the server around the gateway call made by the view.
 * getFeeConfirm posts the chosen term flags and, on success, gives the view the collection id and
 * amount to pay. The view then calls sendPaymentResponse with the gateway's outcome, and the reply
 * decides whether the view shows the payment result or an error. Both requests carry the student
 * id and bearer token from SharedPrefManager.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transpay

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.payment.PayConfirmResponse
import com.rentatec.etlabschool.data.model.payment.PaymentResultResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject
import payment.PayuGateway

/**
 * Confirms the chosen terms with "transportfees" (first=0 with the term flags, where the list sends
 * first=1), then posts the gateway's outcome to "transportpaymentresponse" for the server to record.
 */
class TransPayuPresenter(override val view: TransPayuContract.View) : BasePresenter<TransPayuContract.View>,
    TransPayuContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    /**
     * The flags are sent as strings, for example term1=1 and term2=0 when only the first term is
     * chosen.
     */
    override fun getFeeConfirm(term1: Int, term2: Int) {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "transportfees")
            .setTag("fees")
            .addBodyParameter("first", "0")
            .addBodyParameter("term1", term1.toString())
            .addBodyParameter("term2", term2.toString())
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(PayConfirmResponse::class.java, object : ParsedRequestListener<PayConfirmResponse> {
                override fun onResponse(response: PayConfirmResponse?) {
                    try {
                        if (response!!.login && response.success) {
                            // Progress is not hidden on this path, so it stays visible through the
                            // gateway call until sendPaymentResponse gets a reply.
                            view.loadPayment(response.collection_id, response.amount)
                        } else {
                            // Progress is hidden before errorResponse because the view finishes
                            // itself there.
                            view.hideProgress()
                            view.errorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        // Covers a null response from !! and failures in the view calls.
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
     * Called by the view once the gateway returns. It does not call showProgress, because the
     * confirm step left progress showing.
     */
    override fun sendPaymentResponse(outcome: PayuGateway.Outcome) {
        AndroidNetworking.post(sharedPrefManager.baseUrl + "transportpaymentresponse")
            .setTag("fees")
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
                    // Hidden before any branch, since both showPaymentResult and errorResponse end
                    // the activity.
                    view.hideProgress()
                    try {
                        if (response!!.login && response.success) {
                            // The paid flag comes from the gateway outcome; the server's success
                            // only means that outcome was recorded.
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
