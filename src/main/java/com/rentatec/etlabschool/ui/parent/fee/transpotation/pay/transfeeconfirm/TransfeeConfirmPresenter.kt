/*
 * Requests the transport fee list for the current student and hands the boarding point and both
 * terms' rows to the view. The request carries the bearer token from SharedPrefManager. addItems
 * is called only when login and success are both true; otherwise the server's error or a fixed
 * message is shown, and progress is hidden on every path.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeeconfirm

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.payment.transportation.pay.TransFeeListResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the transport fee months again ("transportfees", first=1) so the confirm page shows what
 * is due now for the chosen terms.
 */
class TransfeeConfirmPresenter(override val view: TransfeeConfirmContract.View) :
    BasePresenter<TransfeeConfirmContract.View>, TransfeeConfirmContract.Presenter, KoinComponent {

    /**
     * Resolved lazily through Koin on first use.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getFees() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "transportfees")
            .setTag("fees")
            .addBodyParameter("first", "1")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(TransFeeListResponse::class.java, object : ParsedRequestListener<TransFeeListResponse> {
                override fun onResponse(response: TransFeeListResponse?) {
                    try {
                        // A null response throws at !! and lands in the catch with the generic
                        // message.
                        if (response!!.login && response.success) {
                            view.addItems(response.boarding, response.term_1, response.term_2)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                    // Runs after success, server error or caught exception.
                    view.hideProgress()
                }

                // Reached on a transport or parse failure reported by AndroidNetworking.
                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }
            })
    }
}
