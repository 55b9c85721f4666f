/*
 * Loads and deletes homework by sending authenticated form POSTs through Fast Android Networking,
 * then passes the results to the view. Each request builds its URL from the stored base URL and
 * sends the stored token and student id. Each call shows progress before the request. Every branch
 * of both callbacks hides it again, so a failed request never leaves the spinner running.
 */
package com.rentatec.etlabschool.ui.homework

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.homework.HomeWorkResponse
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

class HomeWorkPresenter(override val view: HomeWorkContract.View): BasePresenter<HomeWorkContract.View>,
    HomeWorkContract.Presenter,
    KoinComponent {
    /**
     * Injected lazily through Koin on first access, so Koin must provide a SharedPrefManager
     * before the first request is made.
     */
    private val sharedPrefManager by inject<SharedPrefManager>()

    override fun getHomeWorks() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "homework")
            .setTag("homework")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(HomeWorkResponse::class.java, object : ParsedRequestListener<HomeWorkResponse> {
                override fun onResponse(response: HomeWorkResponse?) {
                    try {
                        // The !! turns a null response into an exception. The catch below handles
                        // it, so a null response or a failure inside addItems shows
                        // SERVER_ERROR_MSG instead of crashing.
                        if (response!!.login) {
                            view.addItems(response.currenthomeworks, response.homeworks)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }

                    // Placed after the try/catch so progress is hidden on success, when login is
                    // false, and after an exception.
                    view.hidePrograss();
                }

                // Network, HTTP or parsing failure: the error body goes only to stdout, and the
                // view gets a fixed message.
                override fun onError(anError: ANError) {
                    view.hidePrograss();
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + anError.errorBody)

                }

            })
    }

    override fun deleteHomeWorks(id: String) {

        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl+"deletehomework")
            .setTag("homework")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id",sharedPrefManager.studentId)
            .addBodyParameter("id", id)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {

                    // Both login and success must be true. A null response fails at the safe call
                    // and takes the error branch.
                    if (response?.login == true && response.success) {
                        view.showServerSuccessResponse(response.message)
                    } else {
                        // Falls back to SERVER_ERROR_MSG when the response, or its error field, is
                        // null.
                        view.showServerErrorResponse(response?.error ?: AppConstants.SERVER_ERROR_MSG)
                    }
                    view.hidePrograss();
                }

                override fun onError(anError: ANError) {
                    view.hidePrograss();
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  " + anError.errorBody)
                }

            })
    }




}
