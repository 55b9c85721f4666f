/*
 * Feeds the class test marks list to a RecyclerView. Row count and view type both depend on
 * whether marks is empty. An empty list yields one row of the empty type, built as
 * EmptyViewHolder, and a filled list yields one normal row per mark. addItems swaps the contents
 * and redraws everything.
 */
package com.rentatec.etlabschool.ui.classtest.marks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.classtest.mark.ClassTestMark
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per class test: subject, test name, mark and date. With no items it shows the single empty-state row.
 */
class ClassTestMarkAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Public and mutable, so changes made outside addItems are not drawn until the adapter is
     * notified.
     */
    val marks = ArrayList<ClassTestMark>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_class_test_mark, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * For example, 3 marks give 3 rows, and 0 marks give 1 row so that the empty view appears.
     */
    override fun getItemCount(): Int = if (marks.size > 0) marks.size else 1

    /**
     * The type depends on the list, not the position, so all rows share one type at any time.
     */
    override fun getItemViewType(position: Int): Int =
        if (marks.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list.
     */
    fun addItems(list: ArrayList<ClassTestMark>) {
        marks.clear()
        marks.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val subject: TextView = itemView.findViewById(R.id.ctm_subject)
        private val name: TextView = itemView.findViewById(R.id.ctm_name)
        private val mark: TextView = itemView.findViewById(R.id.ctm_mark)
        private val date: TextView = itemView.findViewById(R.id.ctm_date)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                // Guarded so that a bad position or a failure while setting text leaves the
                // recycled row's old text instead of crashing.
                val item = marks[position]
                subject.text = item.subject
                name.text = item.name
                // The labels are fixed English prefixes joined to the raw server values.
                mark.text = "Mark : " + item.mark
                date.text = "Date : " + item.date
            } catch (e: Exception) {
            }
        }
    }
}
