/*
 * Sends one answer file with Retrofit through ApiClient and reports the outcome to the upload
 * screen. The client, token and student id are read from SharedPrefManager on each call. Progress
 * shows before the request is enqueued and is hidden first in both callbacks, before any message.
 */
package com.rentatec.etlabschool.ui.classtest.upload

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
 * Uploads a class test answer file as a multipart request through ApiService: POSTs "submitclasstest" with the class test id as exam_id and the student id, with the file in the
 * "uploadFile" part.
 */
class UploadClassTestPresenter(override val view: UploadClassTestContract.View) : BasePresenter<UploadClassTestContract.View>,
    UploadClassTestContract.Presenter, KoinComponent {

    private val sharedPrefManager by inject<SharedPrefManager>()

    override fun uploadClassTest(id: String, fileName: String, mimeType: String?, content: ByteArray) {
        view.showProgress()
        // Arguments are passed by position: the class test id, the student id, then the file part
        // built from the picked bytes.
        ApiClient.getClient(sharedPrefManager.baseUrl, sharedPrefManager.token)
            .uploadClassTestApiCall(
                ApiClient.textPart(id),
                ApiClient.textPart(sharedPrefManager.studentId),
                ApiClient.filePart("uploadFile", fileName, mimeType, content)
            )
            .enqueue(object : Callback<SuccessResponse> {
                override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
                    view.hideProgress()
                    // Retrofit's body() is null for non-2xx responses and for empty bodies, and
                    // both fall through to the generic message.
                    val body = response.body()
                    // Accepted only when both the login and success flags are true.
                    if (body != null && body.login && body.success) {
                        view.showServerSuccessResponse(body.message)
                    } else if (body != null) {
                        // The server answered but did not accept the upload, for example with
                        // login true and success false, so its own error text is shown.
                        view.showServerErrorResponse(body.error)
                    } else {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                }

                // Called on network failures or when the reply cannot be converted. Only the
                // throwable's message is printed.
                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + t.message)
                }
            })
    }
}
