/*
 * Submits one homework answer file through ApiClient's Retrofit service, built from the stored
 * base URL and token. uploadHomeWork wraps the homework id and the stored student id, user name
 * and password as text parts and the raw bytes as a file part. It then enqueues the call, so the
 * result arrives later in a callback. Each callback first hides the progress shown at the start
 * and then reports one outcome: the server's message on acceptance, its error text on refusal, or
 * a generic message when there is no body or the call fails.
 */
package com.rentatec.etlabschool.ui.homework.upload

import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.network.retro.ApiClient
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Uploads a homework answer file as a multipart request through ApiService: POSTs "uploadhomework" with the homework id, student id, user name and password, with the file in the
 * "homework" part.
 */
class UploadHwPresenter(override val view: UploadHwContract.View) : BasePresenter<UploadHwContract.View>,
    UploadHwContract.Presenter, KoinComponent {

    private val sharedPrefManager by inject<SharedPrefManager>()

    override fun uploadHomeWork(id: String, fileName: String, mimeType: String?, content: ByteArray) {
        view.showProgress()
        // A client is requested on every upload, so a changed base URL or token applies to the
        // next one. The text parts are passed by position, so their order must match the service
        // method's parameters.
        ApiClient.getClient(sharedPrefManager.baseUrl, sharedPrefManager.token)
            .uploadHwApiCall(
                ApiClient.textPart(id),
                ApiClient.textPart(sharedPrefManager.studentId),
                ApiClient.textPart(sharedPrefManager.userName),
                ApiClient.textPart(sharedPrefManager.password),
                ApiClient.filePart("homework", fileName, mimeType, content)
            )
            .enqueue(object : Callback<SuccessResponse> {
                override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
                    view.hideProgress()
                    // Retrofit's body() is null for a non-2xx response, which falls through to the
                    // generic message below.
                    val body = response.body()
                    // Accepted only when both the login and success flags are true.
                    if (body != null && body.login && body.success) {
                        view.showServerSuccessResponse(body.message)
                    } else if (body != null) {
                        view.showServerErrorResponse(body.error)
                    } else {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                }

                // Reached on network or conversion failures, where there is no server message to
                // show.
                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + t.message)
                }
            })
    }
}
