/*
 * Makes two authenticated POST requests for the host screen, using the base URL and bearer token
 * held by SharedPrefManager. logout wraps its request in showProgress and hideProgress and calls
 * view.doLogout only when the server reports success. Every other outcome of logout goes to
 * view.errorResponse. sendPushToken runs without progress or error reporting. Its only effect is
 * to record the push-server status in SharedPrefManager when both the login and success flags are
 * true.
 */
package com.rentatec.etlabschool.ui.main

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

class MainPresenter(override val view: MainContract.View) : BasePresenter<MainContract.View>,
    MainContract.Presenter, KoinComponent {
    private val sharedPrefManager: SharedPrefManager by inject()

    /**
     * The logout path hangs off the server root, not the student API base, so it is built from
     * the part of the base URL before "api/".
     */
    override fun logout() {
        view.showProgress()
        // For a base of the form <root>api/student/, this posts to <root>api/user/logout; if the
        // base has no "api/", substringBefore returns the whole base.
        AndroidNetworking.post(sharedPrefManager.baseUrl.substringBefore("api/") + "api/user/logout")
            .setTag("logout")
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {
                    // Progress is hidden before the result is checked, so the indicator is already
                    // gone when doLogout or errorResponse runs.
                    view.hideProgress()
                    try {
                        // Only the success flag decides logout here; a null response throws at !!
                        // and is reported through the catch.
                        if (response!!.success) {
                            view.doLogout()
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
                }
            })
    }

    /**
     * Registers this device's push token for the current student. Once the server has it, the
     * status is stored so the token is not sent again on every launch.
     */
    override fun sendPushToken(token: String) {
        AndroidNetworking.post(sharedPrefManager.baseUrl + "pushregister")
            .setTag("push")
            .addBodyParameter("token", token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {
                    try {
                        // Both flags must be true. A null response throws at !!, the empty catch
                        // swallows it, and the stored status is left unchanged.
                        if (response!!.login && response.success) {
                            sharedPrefManager.setPushServerStatus(true)
                        }
                    } catch (e: Exception) {
                    }
                }

                // Failures are ignored, and the stored push status stays as it was.
                override fun onError(anError: ANError) {
                }
            })
    }
}
