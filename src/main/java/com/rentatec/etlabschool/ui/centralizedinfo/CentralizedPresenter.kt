/*
 * Fetches the published info for the current student with one POST to the stored base URL plus the
 * endpoint name. The request sends the stored token as a bearer header and the stored student id
 * as a body field. A response whose login flag is set hands its info list to the view. Otherwise
 * the response's error text is shown. Any exception while handling the response, including a null
 * one, shows the generic server message.
 */
package com.rentatec.etlabschool.ui.centralizedinfo

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.centralizedinfo.CentralizedInfoResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the information the school publishes for every student.
 */
class CentralizedPresenter(override val view: CentralizedContract.View) :
    BasePresenter<CentralizedContract.View>, CentralizedContract.Presenter, KoinComponent {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getInfo() {
        // Each callback ends by hiding this bar, on success, refusal and network failure alike.
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "centralizedinfo")
            .setTag("centralizedinfo")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(CentralizedInfoResponse::class.java, object : ParsedRequestListener<CentralizedInfoResponse> {
                override fun onResponse(response: CentralizedInfoResponse?) {
                    try {
                        // response!! throws on null, and the catch maps that to the generic
                        // message.
                        if (response!!.login) {
                            view.addItems(response.info)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    view.hideProgress()
                }

                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
