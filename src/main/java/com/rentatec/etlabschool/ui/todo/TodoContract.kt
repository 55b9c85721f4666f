/*
 * Declares what the to-do screen and its presenter exchange: list, add and delete requests one
 * way; items, success messages, error text and progress changes the other.
 */
package com.rentatec.etlabschool.ui.todo

import com.rentatec.etlabschool.data.model.todo.Todo
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface TodoContract {
    interface View : BaseView {
        fun addItems(list: ArrayList<Todo>)
        fun showTodoAdded(message: String)
        fun showTodoDeleted(message: String)
        /**
         * Receives both the server's own error text and fixed fallback messages.
         */
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View> {
        fun getTodos()
        fun addTodo(title: String, details: String, date: String)
        fun deleteTodo(id: String)
    }
}
