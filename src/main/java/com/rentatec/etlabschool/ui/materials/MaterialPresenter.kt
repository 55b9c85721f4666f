/*
 * Posts the student id with the stored bearer token to the base URL's materials endpoint and
 * passes the parsed list, or an error, to the view. showPrograss runs before the request and
 * hidePrograss after either callback, so the view always leaves the loading state.
 */
package com.rentatec.etlabschool.ui.materials

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.material.MaterialResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the study materials for the current student and hands them to the view.
 */
class MaterialPresenter(override val view: MaterialContract.View) :
    BasePresenter<MaterialContract.View>,
    MaterialContract.Presenter, KoinComponent {

    /**
     * Resolved lazily by Koin, so the base URL, token and student id are read each time
     * getMaterials builds a request.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getMaterials() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "materials")
            .setTag("material")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(MaterialResponse::class.java,
                object : ParsedRequestListener<MaterialResponse> {
                    override fun onResponse(response: MaterialResponse?) {
                        // A null response throws at !! and is reported as the generic server error
                        // by the catch below.
                        try {
                            // A false login flag means the server refused the request; its error
                            // text is shown instead of the list.
                            if (response!!.login)
                                view.addItems(response.materials)
                            else
                                view.showServerErrorResponse(response.error)
                        } catch (e: Exception) {
                            view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                        }
                        // Placed after the try/catch, so progress is hidden for every parsed
                        // response.
                        view.hidePrograss()
                    }

                    // Transport or parse failure: the view gets a fixed message, and the server's
                    // error body is only printed to standard output.
                    override fun onError(anError: ANError) {
                        view.hidePrograss()
                        view.showServerErrorResponse("Something Went Wrong!!!")
                        println("==========================  " + anError.errorBody)
                    }
                })
    }
}
