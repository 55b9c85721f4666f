/*
 * Feeds the subjects screen's list. addItems replaces the backing list and redraws. The count and
 * view-type methods switch between real rows and a single placeholder. When the list is empty, the
 * count is 1 and every position gets the empty type, so the placeholder row is bound. Otherwise
 * each position maps one-to-one onto subjects.
 */
package com.rentatec.etlabschool.ui.subject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.subject.Subject
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per subject: name, code and teacher. With no items it shows the single empty-state row.
 */
class SubjectAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The inner ViewHolder reads this list at bind time. Changes made without addItems are not
     * redrawn until the adapter is notified.
     */
    val subjects = ArrayList<Subject>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_subject, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * The count is never 0. No subjects gives 1 row for the placeholder, and 3 subjects give 3
     * rows.
     */
    override fun getItemCount(): Int = if (subjects.size > 0) subjects.size else 1

    override fun getItemViewType(position: Int): Int =
        if (subjects.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list.
     */
    fun addItems(list: ArrayList<Subject>) {
        subjects.clear()
        subjects.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.subject_name)
        private val code: TextView = itemView.findViewById(R.id.subject_code)
        private val teacher: TextView = itemView.findViewById(R.id.subject_teacher)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            // Errors while binding, such as a position outside the list, are swallowed and leave
            // the row's views as they were.
            try {
                val subject = subjects[position]
                name.text = subject.name
                code.text = subject.code
                teacher.text = "Teacher : " + subject.teacher
            } catch (e: Exception) {
            }
        }
    }
}
