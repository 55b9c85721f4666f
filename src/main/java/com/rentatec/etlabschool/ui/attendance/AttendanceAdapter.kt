/*
 * getItemCount and getItemViewType both depend on whether months is empty. Zero months counts as
 * one item of VIEW_TYPE_EMPTY, which onCreateViewHolder turns into an EmptyViewHolder. Otherwise
 * every position is VIEW_TYPE_NORMAL and binds the month at that index.
 */
package com.rentatec.etlabschool.ui.attendance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.attendance.Attendance
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per month: working days, days present and absent, and the percentage. With no data it
 * shows the single empty-state row.
 */
class AttendanceAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Public and mutable. The count and view type derive from it, so a change made without a
     * notify call leaves the list out of step.
     */
    val months = ArrayList<Attendance>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Any type other than VIEW_TYPE_NORMAL gets the empty layout.
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_attendance, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Example: three months give three rows; none gives one placeholder row.
     */
    override fun getItemCount(): Int = if (months.size > 0) months.size else 1

    override fun getItemViewType(position: Int): Int =
        if (months.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Dispatches to the holder's own onBind, so the empty holder binds itself for the
        // placeholder.
        holder.onBind(position)
    }

    fun addItems(list: ArrayList<Attendance>) {
        months.clear()
        months.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val month: TextView = itemView.findViewById(R.id.attendance_month)
        private val workingDays: TextView = itemView.findViewById(R.id.attendance_working_days)
        private val present: TextView = itemView.findViewById(R.id.attendance_present)
        private val absent: TextView = itemView.findViewById(R.id.attendance_absent)
        private val percentage: TextView = itemView.findViewById(R.id.attendance_percentage)

        /**
         * Nothing to reset; onBind overwrites all five fields.
         */
        override fun clear() {
        }

        /**
         * Labels are built by concatenation, e.g. percentage 85.5 shows as Percentage : 85.5 %. On
         * an exception the views keep what they held before, which for a recycled holder is an
         * earlier month's text.
         */
        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val item = months[position]
                month.text = item.month
                workingDays.text = "Working Days : " + item.working_days
                present.text = "Present : " + item.present
                absent.text = "Absent : " + item.absent
                percentage.text = "Percentage : " + item.percentage + " %"
            } catch (e: Exception) {
            }
        }
    }
}
