/*
 * Feeds a RecyclerView with leave applications and falls back to one placeholder row when there
 * are none. The count and view type use the same emptiness test, so only an empty list reaches
 * EmptyViewHolder, and ViewHolder binds only positions present in leaves. addItems replaces the
 * whole list and refreshes every row.
 */
package com.rentatec.etlabschool.ui.parent.leave

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.leave.Leave
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per leave application with its dates, reason and status; an empty list shows the
 * placeholder row.
 */
class LeaveAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val leaves = ArrayList<Leave>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // The view type constants come from AppConstants; any value other than
            // VIEW_TYPE_NORMAL gets the empty layout.
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_leave, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Never 0: an empty list still yields the single placeholder row.
     */
    override fun getItemCount(): Int = if (leaves.size > 0) leaves.size else 1

    override fun getItemViewType(position: Int): Int = if (leaves.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    fun addItems(list: ArrayList<Leave>) {
        leaves.clear()
        leaves.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused when rows are recycled.
         */
        private val from: TextView = itemView.findViewById(R.id.leave_from_date)
        private val to: TextView = itemView.findViewById(R.id.leave_to_date)
        private val reason: TextView = itemView.findViewById(R.id.leave_reason_text)
        private val status: TextView = itemView.findViewById(R.id.leave_status)

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val leave = leaves[position]
                // Dates are shown as the model gives them, with From and To labels; reason and
                // status are shown without labels.
                from.text = "From : ${leave.from}"
                to.text = "To : ${leave.to}"
                reason.text = leave.reson
                status.text = leave.status
            } catch (e: Exception) {
            }
        }

        override fun clear() {
        }
    }
}
