/*
 * Shows remarks from its own list, which addItems replaces and the inner ViewHolder reads by
 * position. An empty list reports one item of the empty view type, served by EmptyViewHolder;
 * otherwise each position is one remark.
 */
package com.rentatec.etlabschool.ui.remark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.remark.Remark
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per remark: teacher, remark and date. With no items it shows the single empty-state row.
 */
class RemarkAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    val remarks = ArrayList<Remark>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_remark, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * Example: no remarks give 1 row, the empty one; three remarks give 3 rows.
     */
    override fun getItemCount(): Int = if (remarks.size > 0) remarks.size else 1

    /**
     * The type depends only on whether the list is empty, so all rows share one type at any time.
     */
    override fun getItemViewType(position: Int): Int =
        if (remarks.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list.
     */
    fun addItems(list: ArrayList<Remark>) {
        remarks.clear()
        remarks.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that onBind can read the adapter's remarks list.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val by: TextView = itemView.findViewById(R.id.remark_by)
        private val text: TextView = itemView.findViewById(R.id.remark_text)
        private val date: TextView = itemView.findViewById(R.id.remark_date)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            // An out-of-range position or a failing read is caught here, and the row keeps
            // whatever it showed before.
            try {
                val remark = remarks[position]
                by.text = remark.remarked_by
                text.text = remark.remark
                // The date is shown as the server sent it, after a fixed label.
                date.text = "Date : " + remark.date
            } catch (e: Exception) {
            }
        }
    }
}
