/*
 * Feeds a RecyclerView with exam schedules given through addItems, which replaces the whole list
 * and redraws it. getItemCount and getItemViewType agree on the empty case: an empty list reports
 * one item of the empty type, which onCreateViewHolder turns into an EmptyViewHolder, while a
 * non-empty list gives one normal row per schedule. Each row's click listener reads the callback
 * field at tap time, so a callback set or cleared later through setCallBack also applies to rows
 * already bound.
 */
package com.rentatec.etlabschool.ui.examschedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.exam.Examschedule
import com.rentatec.etlabschool.data.model.exam.Exams
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per exam schedule (name and status); tapping a row hands its exams to the callback. With
 * no schedules it shows the single empty-state row.
 */
class ExamScheduleAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Backs both the item count and the rows; changes made here without a notify call are not
     * drawn until the next one.
     */
    val schedules = ArrayList<Examschedule>()
    private var callBack: ExamClickCallBack? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_exam_schedule, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * An empty list still reports one item, the empty-state row: 0 schedules give a count of 1,
     * and 3 schedules give 3.
     */
    override fun getItemCount(): Int = if (schedules.size > 0) schedules.size else 1

    override fun getItemViewType(position: Int): Int =
        if (schedules.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Copies the given elements instead of keeping the list, so later changes to the caller's list
     * do not reach the rows.
     */
    fun addItems(list: ArrayList<Examschedule>) {
        schedules.clear()
        schedules.addAll(list)
        notifyDataSetChanged()
    }

    fun setCallBack(callBack: ExamClickCallBack?) {
        this.callBack = callBack
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.exam_schedule_name)
        private val status: TextView = itemView.findViewById(R.id.exam_schedule_status)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val schedule = schedules[position]
                name.text = schedule.name
                status.text = "Status : " + schedule.status
                // The listener captures this row's schedule, but callBack is read only when the
                // row is tapped; while it is null, a tap does nothing.
                itemView.setOnClickListener { callBack?.onScheduleClicked(schedule.exams) }
            } catch (e: Exception) {
            }
        }
    }

    interface ExamClickCallBack {
        fun onScheduleClicked(exams: ArrayList<Exams>)
    }
}
