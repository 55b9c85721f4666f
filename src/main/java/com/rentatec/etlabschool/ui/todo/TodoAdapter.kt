package com.rentatec.etlabschool.ui.todo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.todo.Todo
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per to-do entry, each with a delete button; an empty list shows the placeholder row.
 */
class TodoAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Owned by the adapter. addItems copies elements into it, so later changes to the caller's
     * list are not seen here.
     */
    private val todos = ArrayList<Todo>()
    private var listener: TodoListener? = null

    /**
     * Only VIEW_TYPE_NORMAL gets a to-do row; any other type value gets the empty-view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_todo, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Example: 0 entries gives a count of 1, the placeholder; 3 entries gives 3. This must agree
     * with getItemViewType, or the placeholder would be bound as a to-do row.
     */
    override fun getItemCount(): Int = if (todos.size > 0) todos.size else 1

    override fun getItemViewType(position: Int): Int =
        if (todos.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Clears the list before adding, so repeated calls never accumulate duplicates;
     * notifyDataSetChanged rebinds every visible row.
     */
    fun addItems(list: ArrayList<Todo>) {
        todos.clear()
        todos.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Passing null clears the callback, so later clicks reach nobody.
     */
    fun setCallBack(listener: TodoListener?) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.todo_title)
        private val details: TextView = itemView.findViewById(R.id.todo_details)
        private val date: TextView = itemView.findViewById(R.id.todo_date)
        private val deleteBtn: TextView = itemView.findViewById(R.id.todo_delete_btn)

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                // The id is captured here at bind time. The listener is read only when the button
                // is tapped, so a callback set after binding still receives the click.
                val todo = todos[position]
                title.text = todo.title
                details.text = todo.details
                date.text = todo.date
                deleteBtn.setOnClickListener {
                    listener?.onDeleteClick(todo.id)
                }
            } catch (e: Exception) {
            }
        }

        override fun clear() {
        }
    }

    /**
     * Implemented by whoever hosts the list; it gets only the entry's id, not its position.
     */
    interface TodoListener {
        fun onDeleteClick(id: String)
    }
}
