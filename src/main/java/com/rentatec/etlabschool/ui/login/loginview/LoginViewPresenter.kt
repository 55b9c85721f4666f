/*
 * Sends the login request and reports its outcome back to the view. onClickLoginBtn shows
 * progress, posts the credentials as a JSON body and parses the reply into LoginResponse. The
 * callback then passes the user and students to the view, shows the server's error text, or shows
 * a generic message, and progress is hidden in every outcome.
 */
package com.rentatec.etlabschool.ui.login.loginview

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.login.LoginResponse
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.KoinComponent

class LoginViewPresenter (
override val view: LoginViewContract.View) : BasePresenter<LoginViewContract.View>,
    LoginViewContract.Presenter, KoinComponent {
    override fun onClickLoginBtn(username: String, password: String, baseUrl: String) {
        view.showPrograss()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("username", username)
            jsonObject.put("password", password)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // baseUrl is joined with no separator, so it must end with a path separator for "login" to
        // become its own path segment.
        AndroidNetworking.post("${baseUrl}login")
            .addJSONObjectBody(jsonObject)
            .setTag("login")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(LoginResponse::class.java, object : ParsedRequestListener<LoginResponse> {
                override fun onResponse(response: LoginResponse?) {
                    try {
                        // A null response throws here and lands in the catch, as does any
                        // exception thrown by the view's storeUserDetails; both show the generic
                        // message.
                        val loginResponse = response!!
                        if (loginResponse.login) {
                            view.storeUserDetails(
                                loginResponse.user,
                                loginResponse.students
                            )
                        } else {
                            // When the login flag is false, the server's own error text is shown
                            // as it stands.
                            view.showServerErrorResponse(loginResponse.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }

                    // Runs after either branch or the catch, so the progress bar is cleared even
                    // when parsing or storing fails.
                    view.hidePrograss()
                }

                // Network, HTTP or parsing failures arrive here without a LoginResponse, so only
                // the generic message can be shown.
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
