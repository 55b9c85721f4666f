/*
 * Loads the school list from the server and drives the view through each step: progress is shown
 * before the request and hidden on both success and failure. The view then receives the parsed
 * list, an empty list, or a fixed error message.
 */
package com.rentatec.etlabschool.ui.login.schoollist

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.login.SchoolResponse
import com.rentatec.etlabschool.ui.base.BasePresenter

class SchoolListPresenter(
    override val view: SchoolListContract.View
) : BasePresenter<SchoolListContract.View>, SchoolListContract.Presenter {

    override fun subscribe() {
        // Uses the default from the contract's Presenter interface; the qualified super picks that
        // supertype's version.
        super<SchoolListContract.Presenter>.subscribe()
    }

    override fun unSubscribe() {
        super<SchoolListContract.Presenter>.unSubscribe()
    }

    override fun getSchools() {

        view.showProgress()
        AndroidNetworking.post("https://school-portal.example/api/school_list_student.json")
            .setTag("remark")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                SchoolResponse::class.java,
                object : ParsedRequestListener<SchoolResponse> {
                    override fun onResponse(response: SchoolResponse?) {

                        // A null response or a null schools field both become an empty list, so
                        // the view shows its empty row.
                        val list = response?.schools ?: ArrayList()
                        // The list goes to the view before the progress bar is hidden.
                        view.addSchools(list)
                        view.hideProgress()
                    }

                    override fun onError(anError: ANError) {
                        // On failure the progress bar is hidden and only a fixed message is shown;
                        // the error's details are not passed on.
                        view.hideProgress()
                        view.showServerErrorResponse("Something Went Wrong!!!")
                    }
                })
    }

}
