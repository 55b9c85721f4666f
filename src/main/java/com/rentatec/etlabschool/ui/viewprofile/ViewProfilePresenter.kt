/*
 * Fetches the student's profile. getStudent posts the stored student id with a bearer token to the
 * stored base URL plus "getstudentdetails", parses the body into ProfileResponse and passes the
 * outcome to the view. The URL, id and token come from SharedPrefManager through Koin, so they
 * must be saved before the call. The view comes in through the constructor, and callbacks go
 * straight to it.
 */
package com.rentatec.etlabschool.ui.viewprofile

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.profile.ProfileResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

class ViewProfilePresenter(override val view: ViewProfileContract.View) : BasePresenter<ViewProfileContract.View>, ViewProfileContract.Presenter,
    KoinComponent{
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getStudent() {
        // Every response path below hides this again, including the malformed-response path.
        view.showPrograss()

        AndroidNetworking.post(sharedPrefManager.baseUrl+ "getstudentdetails")
            .setTag("profile")
            .addBodyParameter("student_id",sharedPrefManager.studentId)
            .addHeaders("Authorization","Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ProfileResponse::class.java,object : ParsedRequestListener<ProfileResponse>{
                override fun onResponse(response: ProfileResponse?) {

                    try {
                        // A null response or a missing field throws here, and shows the fixed
                        // error message.
                        if(response!!.login){
                            // A login flag of true means success. For example, login false with
                            // error "Invalid token" shows that server text.
                            view.showData(response.student)
                        }
                        else{
                            view.showServerErrorResponse(response.error)
                        }

                    }catch (e : Exception){
                        // This catch also covers exceptions thrown inside the view's showData or
                        // showServerErrorResponse.
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }

                    // This runs after either branch and after the catch.
                    view.hidePrograss()
                }

                // This is reached on network or parse failures. Progress is hidden before the
                // message here, while onResponse shows the message first.
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }

            })
    }
}
