/*
 * Lists weekly activities in a RecyclerView and shows one placeholder row when there are none.
 * addItems replaces the list and redraws. The item count and view type both depend on whether the
 * list is empty, so position 0 of an empty list is always the empty type. Each normal row writes
 * the concept text as is and prefixes the other four fields with a label.
 */
package com.rentatec.etlabschool.ui.weeklyactivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.weeklyactivity.WeeklyActivity
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per weekly activity: the concept presented, the suggested home task, who issued it and the dates. With no items it shows the single empty-state row.
 */
class WeeklyActivityAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Public and mutable. Changing it from outside without a notify call leaves the rows out of
     * step with the data.
     */
    val activities = ArrayList<WeeklyActivity>()

    /**
     * Any view type other than VIEW_TYPE_NORMAL gets the empty-view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_weekly_activity, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Example: no activities gives 1 placeholder row; 4 activities give 4 rows.
     */
    override fun getItemCount(): Int = if (activities.size > 0) activities.size else 1

    override fun getItemViewType(position: Int): Int =
        if (activities.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list.
     */
    fun addItems(list: ArrayList<WeeklyActivity>) {
        // Clearing first means a second call replaces the rows rather than appending to them.
        activities.clear()
        activities.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val concept: TextView = itemView.findViewById(R.id.wa_concept)
        private val hometask: TextView = itemView.findViewById(R.id.wa_home_task)
        private val issuedby: TextView = itemView.findViewById(R.id.wa_issued_by)
        private val issuedon: TextView = itemView.findViewById(R.id.wa_issued_on)
        private val todate: TextView = itemView.findViewById(R.id.wa_to_date)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val activity = activities[position]
                concept.text = activity.concept_presented
                // The labels are joined in code. For example, an issuedby of "Admin" shows as
                // "Issued By : Admin".
                hometask.text = "Suggested Home Task : " + activity.suggested_home_task
                issuedby.text = "Issued By : " + activity.issuedby
                issuedon.text = "Issued On : " + activity.issuedon
                todate.text = "To Date : " + activity.todate
            } catch (e: Exception) {
            }
        }
    }
}
