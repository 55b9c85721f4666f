/*
 * Shows the centrally published info items in a RecyclerView, falling back to a single placeholder
 * row when there are none. Row count and view type are both derived from infoList. An empty list
 * thus produces exactly one empty-type row, built as an EmptyViewHolder, and a non-empty one
 * produces a ViewHolder per item that reads its entry at bind time. addItems replaces the list's
 * contents and redraws all rows.
 */
package com.rentatec.etlabschool.ui.centralizedinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.centralizedinfo.CentralizedInfo
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per published item; an empty list shows the placeholder row.
 */
class CentralizedAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val infoList = ArrayList<CentralizedInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_centralized_info, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Zero items give one placeholder row; five items give five rows.
     */
    override fun getItemCount(): Int = if (infoList.size > 0) infoList.size else 1

    override fun getItemViewType(position: Int): Int =
        if (infoList.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * The items are copied in, so the caller's list is not kept and its later changes are not
     * seen.
     */
    fun addItems(list: ArrayList<CentralizedInfo>) {
        infoList.clear()
        infoList.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.info_title)
        private val details: TextView = itemView.findViewById(R.id.info_details)
        private val date: TextView = itemView.findViewById(R.id.info_date)

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                // Reads from the adapter's current list; this holder exists only while that list
                // has items.
                val info = infoList[position]
                title.text = info.title
                details.text = info.details
                date.text = info.date
            } catch (e: Exception) {
            }
        }

        override fun clear() {
        }
    }
}
