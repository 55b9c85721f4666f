/*
 * The to-do screen. It loads the list on setup, checks the add form before handing the title,
 * details and date to the presenter, and forwards each row's delete tap, which it receives as the
 * adapter's listener. After the presenter reports an add or a delete, the fragment shows the
 * message and calls getTodos again. The list is therefore refreshed from the server, not edited in
 * place, and a successful add also clears the form. The adapter holds this fragment as its
 * callback from setUp until onDetach replaces it with null.
 */
package com.rentatec.etlabschool.ui.todo

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.todo.Todo
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The student's to-do list: a form to add an entry above the list, a delete button on each row.
 */
class ToDoFragment : BasePresenterFragment<TodoContract.Presenter>(), TodoContract.View,
    TodoAdapter.TodoListener {

    /**
     * Koin builds the presenter with this fragment as its view, so add, delete and load results
     * come back here.
     */
    override val presenter: TodoContract.Presenter by inject { parametersOf(this) }
    private val adapter: TodoAdapter by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_todo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.title_todo)
        requireView().findViewById<RecyclerView>(R.id.rv_todo)?.adapter = adapter
        // Registers this fragment to receive onDeleteClick from the rows.
        adapter.setCallBack(this)

        // The picker opens on today's date and writes the chosen date into the field as
        // zero-padded year-month-day. The picker's months start at 0, so one is added: month index
        // 3 and day 7 become 04 and 07.
        requireView().findViewById<TextView>(R.id.todo_date_input)?.setOnClickListener { dateView ->
            val today = Calendar.getInstance()
            DatePickerDialog(
                requireContext(),
                { _, year, month, day ->
                    (dateView as TextView).text =
                        String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
                },
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        requireView().findViewById<TextView>(R.id.add_todo_btn)?.setOnClickListener {
            // All three values are read when the button is tapped, so the latest typed text and
            // picked date are what get sent.
            val title = requireView().findViewById<EditText>(R.id.todo_title_input)?.text.toString()
            val details = requireView().findViewById<EditText>(R.id.todo_details_input)?.text.toString()
            val date = requireView().findViewById<TextView>(R.id.todo_date_input)?.text.toString()
            // Title is checked before date, and details may be empty. Only an exactly empty string
            // is rejected.
            if (title == "") {
                requireView().findViewById<EditText>(R.id.todo_title_input)?.showSnackeBar("Title cannot be blank.")
            } else if (date == "") {
                requireView().findViewById<EditText>(R.id.todo_title_input)?.showSnackeBar("Date cannot be blank.")
            } else {
                // The list is not changed here. It reloads when the presenter reports the add.
                presenter.addTodo(title, details, date)
            }
        }

        // The first load runs only after the adapter and click listeners are wired.
        presenter.getTodos()
    }

    override fun addItems(list: ArrayList<Todo>) {
        adapter.addItems(list)
    }

    override fun onDeleteClick(id: String) {
        presenter.deleteTodo(id)
    }

    /**
     * The form is cleared only after a reported success, so after an error the user's input stays
     * for another try. The list is then reloaded.
     */
    override fun showTodoAdded(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_todo)?.showToast(message)
        view?.findViewById<EditText>(R.id.todo_title_input)?.setText("")
        view?.findViewById<EditText>(R.id.todo_details_input)?.setText("")
        view?.findViewById<TextView>(R.id.todo_date_input)?.text = ""
        presenter.getTodos()
    }

    override fun showTodoDeleted(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_todo)?.showToast(message)
        // The list reloads from the server instead of dropping the row locally, so it shows what
        // the server kept.
        presenter.getTodos()
    }

    override fun showServerErrorResponse(message: String) {
        // Error messages appear as a snackbar anchored on the list.
        view?.findViewById<RecyclerView>(R.id.rv_todo)?.showSnackeBar(message)
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun onDetach() {
        super.onDetach()
        // Passes null to the adapter in place of this fragment, undoing the registration made in
        // setUp.
        adapter.setCallBack(null)
    }
}
