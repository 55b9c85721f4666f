/*
 * Fetches a student's transport fees with one authorised POST and hands the parsed reply to the
 * view. getFees shows progress first, and each reply path, good or failed, ends by hiding it
 * again. A reply that is not both logged in and successful becomes an error message instead of the
 * term lists.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeelist

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.payment.transportation.pay.TransFeeListResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager

import org.koin.core.KoinComponent
import org.koin.core.inject

class TransFeesPresenter(
    override val view: TransFeesContract.View
): TransFeesContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()


    override fun getFees() {

        view.showProgress()
        // The URL, student id and bearer token all come from stored preferences, so they must be
        // set before getFees runs.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "transportfees")
            .setTag("fees")
            .addBodyParameter("first","1")
            .addBodyParameter("student_id",sharedPrefManager.studentId)
            .addHeaders("Authorization","Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(TransFeeListResponse::class.java, object : ParsedRequestListener<TransFeeListResponse>{
                override fun onResponse(response: TransFeeListResponse?) {
                    try {
                        // A null response throws here and lands in the catch below, which shows
                        // the exception's message instead.
                        if (response!!.login && response.success){

                            view.addItems(response.boarding, response.term_1, response.term_2)
                        }else{
                            view.showServerErrorResponse(response.error)
                        }
                    }catch (e: Exception){
                        println("==========================  ${e.message}")
                        view.showServerErrorResponse(e.message.toString())
                    }
                    // Runs after the success branch, the error branch and the catch, since none of
                    // them returns early.
                    view.hideProgress()
                }

                // On a request or parse failure the progress bar is hidden, the user is told and the
                // error body is printed.
                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }
            })
    }
}
