/*
 * Loads the current student's dashboard over HTTP and manages the stored student list for the view
 * passed in at construction. getDashData shows progress and posts the student id with a bearer
 * token to the stored base URL plus "dashboard". It then passes the parsed response, or its error
 * text, to the view. getStudents and setStudent both read SharedPrefManager's student list, which
 * Koin injects lazily on first use.
 */
package com.rentatec.etlabschool.ui.dashboard

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.dashboard.DashboardResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter

import org.koin.core.KoinComponent
import org.koin.core.inject

class DashBoardPresenter(override val view: DashBoardContract.View) : BasePresenter<DashBoardContract.View>,
    DashBoardContract.Presenter, KoinComponent {
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getDashData() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl+"dashboard")
            .setTag("dash")
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addHeaders("Authorization","Bearer "+sharedPrefManager.token)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(DashboardResponse::class.java, object : ParsedRequestListener<DashboardResponse> {
                override fun onResponse(response: DashboardResponse?) {
                    try {
                        // A null response makes response!! throw. The catch swallows that, so no
                        // message is shown but progress still hides below.
                        if (response!!.login) {
                            view.addItems(response)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                    }
                    // This call sits outside the try, so it runs after data, after a server error
                    // and after a swallowed exception alike.
                    view.hideProgress()
                }

                // Request or parse failures land here and show a fixed message rather than the
                // error's details.
                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })


    }

    override fun getStudents() {
        view.getStudents(sharedPrefManager.studentList)    }

    override fun setStudent(position: Int) {
        // The list is read again and indexed directly, so a position outside its range throws. The
        // chosen student's fields, including its own base_url, become the stored default.
        var studentList=sharedPrefManager.studentList
        sharedPrefManager.setDefaultStudent(studentList[position].id,studentList[position].name,studentList[position].current_class,studentList[position].img_url,studentList[position].class_type,studentList[position].base_url)
    }
}
