/*
 * Lists one day's test periods in a RecyclerView. addItems replaces the list and redraws. An empty
 * day gives exactly one placeholder row, because the count and the view type both check for
 * emptiness. Each normal row shows the period and subject and hides the detail line.
 */
package com.rentatec.etlabschool.ui.weektest.WeekTestPages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.weektest.WeekTest
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per period of a day: period number and subject. A day with no periods shows the
 * empty-state row.
 */
class WeekTestViewAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Public and mutable; changes made outside addItems are not announced to the RecyclerView.
     */
    val items = ArrayList<WeekTest>()

    /**
     * Only VIEW_TYPE_NORMAL gets a period row; any other value gets the empty-view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_day_period, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Example: a day with 0 periods gives 1 row, the placeholder; 5 periods give 5 rows.
     */
    override fun getItemCount(): Int = if (items.size > 0) items.size else 1

    override fun getItemViewType(position: Int): Int =
        if (items.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Clears first, so rebinding a page with new data does not duplicate rows.
     */
    fun addItems(list: ArrayList<WeekTest>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val period: TextView = itemView.findViewById(R.id.period_no)
        private val subject: TextView = itemView.findViewById(R.id.period_subject)
        private val detail: TextView = itemView.findViewById(R.id.period_detail)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val item = items[position]
                // A null period or subject is shown as blank text rather than the word "null".
                period.text = item.period ?: ""
                subject.text = item.subject ?: ""
                // The detail line is hidden on every row bound here, whatever the item holds.
                detail.visibility = View.GONE
            } catch (e: Exception) {
            }
        }
    }
}
