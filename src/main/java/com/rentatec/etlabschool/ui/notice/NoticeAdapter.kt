/*
 * Keeps the notice list for the notice board's RecyclerView, choosing notice rows when the list
 * has items and a single EmptyViewHolder row when it is empty. addItems swaps in a new list and
 * redraws. The inner ViewHolder looks up the notice by position and fills title, date and details.
 */
package com.rentatec.etlabschool.ui.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.notice.Notice
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per notice: title, date and text. With no items it shows the single empty-state row.
 */
class NoticeAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Public and mutable; the adapter itself changes it only through addItems, which also notifies
     * the RecyclerView.
     */
    val notices = ArrayList<Notice>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_notice, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Returns 1 for an empty list so the placeholder row still shows; 4 notices give 4 rows.
     */
    override fun getItemCount(): Int = if (notices.size > 0) notices.size else 1

    override fun getItemViewType(position: Int): Int =
        if (notices.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list.
     */
    fun addItems(list: ArrayList<Notice>) {
        notices.clear()
        notices.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.notice_title)
        private val date: TextView = itemView.findViewById(R.id.notice_date)
        private val details: TextView = itemView.findViewById(R.id.notice_details)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            // Binding errors are caught and ignored, leaving the row's earlier text.
            try {
                val notice = notices[position]
                title.text = notice.title
                // The date is shown with a "Date : " prefix, while title and details are set as
                // they are.
                date.text = "Date : " + notice.date
                details.text = notice.details
            } catch (e: Exception) {
            }
        }
    }
}
