/*
 * Runs the to-do requests: list, add and delete. Each is a POST through AndroidNetworking to the
 * stored base URL plus an endpoint name, with the stored token as a bearer header and the student
 * id as a body field. Every call shows progress first and hides it in both the response and the
 * error callback. On a response, the login flag decides whether the view gets the result or the
 * server's error text; add and delete also require the success flag. Add and delete only report
 * the server's message and do not reload the list themselves.
 */
package com.rentatec.etlabschool.ui.todo

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.model.todo.TodoResponse
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.utils.AppConstants
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Lists, adds and deletes the student's to-do entries.
 */
class TodoPresenter(override val view: TodoContract.View) :
    BasePresenter<TodoContract.View>, TodoContract.Presenter, KoinComponent {

    /**
     * Resolved by Koin on first use. Base URL, token and student id are read again on every
     * request, so a changed login takes effect on the next call.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getTodos() {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "todo")
            .setTag("todo")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(TodoResponse::class.java, object : ParsedRequestListener<TodoResponse> {
                override fun onResponse(response: TodoResponse?) {
                    try {
                        // A null response makes the !! throw; the catch below turns that, or any
                        // other failure in handling, into SERVER_ERROR_MSG.
                        if (response!!.login) {
                            view.addItems(response.todo)
                        } else {
                            view.showServerErrorResponse(response.error)
                        }
                    } catch (e: Exception) {
                        view.showServerErrorResponse(AppConstants.SERVER_ERROR_MSG)
                    }
                    // Placed after the try/catch so progress is hidden whichever branch ran.
                    view.hideProgress()
                }

                // Network and parsing failures land here instead of onResponse, and get a fixed
                // message rather than the server's text.
                override fun onError(anError: ANError) {
                    view.hideProgress()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }

    override fun addTodo(title: String, details: String, date: String) {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "addtodo")
            .setTag("todo")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("title", title)
            .addBodyParameter("details", details)
            .addBodyParameter("date", date)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {
                    try {
                        // Both flags must be true. For example, login true with success false goes
                        // to the error branch and shows response.error.
                        if (response!!.login && response.success) {
                            view.showTodoAdded(response.message)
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

    /**
     * The id is sent as the "id" body field alongside the student id.
     */
    override fun deleteTodo(id: String) {
        view.showProgress()
        AndroidNetworking.post(sharedPrefManager.baseUrl + "deletetodo")
            .setTag("todo")
            .addHeaders("Authorization", "Bearer " + sharedPrefManager.token)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter("id", id)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(SuccessResponse::class.java, object : ParsedRequestListener<SuccessResponse> {
                override fun onResponse(response: SuccessResponse?) {
                    try {
                        if (response!!.login && response.success) {
                            // Only the message is passed on; the list on screen stays unchanged
                            // until a new getTodos.
                            view.showTodoDeleted(response.message)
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
