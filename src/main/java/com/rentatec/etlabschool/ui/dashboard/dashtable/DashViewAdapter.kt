/*
 * Adapts one day's periods to a RecyclerView. Row count and view type both depend only on whether
 * periods is empty. An empty day reports one row of the empty type, built as EmptyViewHolder, and
 * otherwise each period gets a normal row. Because the list is private, addItems is the only way
 * to change it.
 */
package com.rentatec.etlabschool.ui.dashboard.dashtable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.timetable.TimeTable
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One day of the dashboard timetable: a row per period with its subject and teacher, or a single
 * empty-view row for a day with no periods.
 */
class DashViewAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val periods = ArrayList<TimeTable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == AppConstants.VIEW_TYPE_NORMAL) {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_dash_time_table, parent, false)
            )
        } else {
            EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        // For example, 6 periods give 6 rows, and 0 periods give 1 row for the empty view.
        return if (periods.size > 0) periods.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored, so the whole list switches type together.
        return if (periods.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL
        else AppConstants.VIEW_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole day.
     */
    fun addItems(list: ArrayList<TimeTable>) {
        periods.clear()
        // Copies the elements, so later changes to the caller's list are not shown.
        periods.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * These are platform-typed lookups, and the ?. calls below skip any view that the layout
         * does not contain.
         */
        private val period = itemView.findViewById<TextView>(R.id.dash_period)
        private val subject = itemView.findViewById<TextView>(R.id.dash_subject)
        private val teacher = itemView.findViewById<TextView>(R.id.dash_teacher)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val table = periods[position]
                // Null fields become empty text, which clears whatever a recycled row showed
                // before.
                period?.text = table.period ?: ""
                subject?.text = table.subject ?: ""
                teacher?.text = table.teacher ?: ""
            } catch (e: Exception) {
            }
        }
    }
}
