/*
 * Fills a RecyclerView with the exams of one schedule, given through addItems, which copies them
 * in and redraws. getItemCount and getItemViewType both depend on whether the list is empty. An
 * empty list reports one item of the empty type, which onCreateViewHolder turns into an
 * EmptyViewHolder. Otherwise each exam gets a normal row whose ViewHolder reads exams by position.
 * Rows have no click handling.
 */
package com.rentatec.etlabschool.ui.examschedule.subjects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.exam.Exams
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per exam of a schedule: subject, date, time and details. With no items it shows the single empty-state row.
 */
class ExamSubjectAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    val exams = ArrayList<Exams>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_exam_subject, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * 0 exams report a count of 1, the empty row, while 4 exams report 4.
     */
    override fun getItemCount(): Int = if (exams.size > 0) exams.size else 1

    override fun getItemViewType(position: Int): Int =
        if (exams.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list.
     */
    fun addItems(list: ArrayList<Exams>) {
        exams.clear()
        // The elements are copied, so the caller's list can change afterwards without affecting
        // the rows.
        exams.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val subject: TextView = itemView.findViewById(R.id.exam_subject)
        private val date: TextView = itemView.findViewById(R.id.exam_date)
        private val time: TextView = itemView.findViewById(R.id.exam_time)
        private val details: TextView = itemView.findViewById(R.id.exam_details)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val exam = exams[position]
                subject.text = exam.subject
                // Date and time get fixed label prefixes, while subject and details are shown as
                // they are.
                date.text = "Date : " + exam.date
                time.text = "Time : " + exam.time
                details.text = exam.details
            } catch (e: Exception) {
            }
        }
    }
}
