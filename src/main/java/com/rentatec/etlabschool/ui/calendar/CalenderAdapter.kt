/*
 * Shows calendar events in a RecyclerView, with a single placeholder row when there are none.
 * getItemCount and getItemViewType both read the same events list. An empty list therefore yields
 * one row of the empty type, which onCreateViewHolder builds as an EmptyViewHolder. Otherwise each
 * position gets a ViewHolder that reads its event from that list when bound. addItems is the only
 * writer of the list and redraws every row after replacing its contents.
 */
package com.rentatec.etlabschool.ui.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.calendar.Calendar
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per calendar event; an empty list shows the single placeholder row.
 */
class CalenderAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val events = ArrayList<Calendar>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_calender, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Zero events still give one row so the placeholder can appear; three events give three rows.
     */
    override fun getItemCount(): Int = if (events.size > 0) events.size else 1

    override fun getItemViewType(position: Int): Int =
        if (events.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * The given items are copied into the adapter's own list, so later changes to the caller's
     * list reach no row until addItems runs again.
     */
    fun addItems(list: ArrayList<Calendar>) {
        events.clear()
        events.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.event_title)
        private val date: TextView = itemView.findViewById(R.id.event_date)
        private val details: TextView = itemView.findViewById(R.id.event_details)

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                // The position indexes the adapter's current list; this holder type is only
                // created while that list is non-empty.
                val event = events[position]
                title.text = event.title
                date.text = event.date
                details.text = event.details
            } catch (e: Exception) {
            }
        }

        override fun clear() {
        }
    }
}
