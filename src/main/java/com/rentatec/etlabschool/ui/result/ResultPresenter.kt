/*
 * Loads a student's academic results and batch list from the server and hands them to the result
 * view. Each call shows progress and posts a form to a path under the stored base URL, carrying
 * the stored student id and a bearer token. It parses the reply into a response object and passes
 * its data, or an error message, to the view. Progress is then hidden.
 */
package com.rentatec.etlabschool.ui.result

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.BatchResponse
import com.rentatec.etlabschool.data.model.result.ResultResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

class ResultPresenter(override val view: ResultContract.View) : BasePresenter<ResultContract.View>,
    ResultContract.Presenter, KoinComponent {

    /**
     * Koin resolves this lazily on first use. The base URL, student id and token are read each
     * time a request is built, so a value stored before a call is used by that call.
     */
    private val sharedPrefManager by inject<SharedPrefManager>()

    /**
     * Term and batch go into the body exactly as given. The parsed reply reaches the view only
     * when its login flag is true.
     */
    override fun getResult(term: String, batch: String) {
        view.showProgress()
        AndroidNetworking.post("${sharedPrefManager.baseUrl}accademicsresults")
            .setTag("result")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("batch_id", batch)
            .addBodyParameter("term", term)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ResultResponse::class.java, object : ParsedRequestListener<ResultResponse> {
                override fun onResponse(response: ResultResponse?) {
                    // A false login flag is handled like a failure, so the view shows the same
                    // message it shows for a network error.
                    if (response!!.login){
                        view.addItems(response)
                    }else {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                    // Progress is hidden after either branch, so each showProgress here is matched
                    // by one hide per reply.
                    view.hideProgress()
                }

                // The server's error body goes only to standard output; the user sees just the
                // generic message.
                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }

            })
    }

    /**
     * This call sends only the student id. The batches list from a successful reply is handed to
     * the view unchanged.
     */
    override fun getBatchList() {
        view.showProgress()
        AndroidNetworking.post("${sharedPrefManager.baseUrl}batchlist")
            .setTag("result")
            .addBodyParameter("student_id",sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(BatchResponse::class.java,object : ParsedRequestListener<BatchResponse>{
                override fun onResponse(response: BatchResponse?) {
                    // The same login check as in getResult decides between filling the batch list
                    // and showing an error.
                    if (response!!.login){
                        view.addBatchItems(response.batches)
                    }else {
                        view.showServerErrorResponse("Something Went Wrong!!")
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
