/*
 * Fetches the current student's class test marks with one authorised form POST and passes the
 * result to the view. The session values are read from SharedPrefManager at call time. Progress is
 * shown before the request and hidden on every outcome.
 */
package com.rentatec.etlabschool.ui.classtest.marks

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.classtest.mark.ClassTestMarkResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the class test marks for the current student and hands them to the view.
 */
class ClassTestMarkPresenter(override val view: ClassTestMarkContract.View) :
    BasePresenter<ClassTestMarkContract.View>,
    ClassTestMarkContract.Presenter, KoinComponent {

    /**
     * Koin supplies this lazily on first access.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getClassTestMarks() {
        view.showPrograss()
        // The base URL is joined directly to the endpoint name, so it must carry the trailing
        // separator.
        AndroidNetworking.post(sharedPrefManager.baseUrl + "classtestmarks")
            .setTag("classtestmark")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ClassTestMarkResponse::class.java,
                object : ParsedRequestListener<ClassTestMarkResponse> {
                    override fun onResponse(response: ClassTestMarkResponse?) {
                        try {
                            // A false login flag means the server refused the request; its error
                            // text is shown instead of the list.
                            if (response!!.login)
                                // The marks arrive in the response's exams field.
                                view.addItems(response.exams)
                            else
                                view.showServerErrorResponse(response.error)
                        } catch (e: Exception) {
                            // Reached when the response is null, because the !! throws, or when
                            // the view throws while showing it.
                            view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                        }
                        // Kept outside the try so progress hides whether the list, the server
                        // error or the fallback message was shown.
                        view.hidePrograss()
                    }

                    override fun onError(anError: ANError) {
                        // Covers connection and parsing failures. The server's error body is only
                        // printed to standard output.
                        view.hidePrograss()
                        view.showServerErrorResponse("Something Went Wrong!!!")
                        println("==========================  " + anError.errorBody)
                    }
                })
    }
}
