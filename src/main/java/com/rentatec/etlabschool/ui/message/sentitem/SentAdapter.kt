/*
 * Holds sent messages for a RecyclerView, using the same row layout as received messages but
 * labelling the name as the recipient. With items, each position is a message row; with none, a
 * single EmptyViewHolder row is shown. addItems replaces the list and redraws everything.
 */
package com.rentatec.etlabschool.ui.message.sentitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.message.Message
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per sent message, headed by its recipient; no sent messages shows the placeholder row.
 */
class SentAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val messages = ArrayList<Message>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_message, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * With 0 messages this returns 1 for the placeholder; with 5 it returns 5, so the count is
     * never zero.
     */
    override fun getItemCount(): Int = if (messages.size > 0) messages.size else 1

    /**
     * Chosen from the list as a whole: an empty list makes position 0 the empty type, and a filled
     * list makes all positions normal.
     */
    override fun getItemViewType(position: Int): Int =
        if (messages.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    fun addItems(list: ArrayList<Message>) {
        messages.clear()
        messages.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.msg_name)
        private val subject: TextView = itemView.findViewById(R.id.msg_subject)
        private val body: TextView = itemView.findViewById(R.id.msg_body)
        private val date: TextView = itemView.findViewById(R.id.msg_date)

        override fun onBind(position: Int) {
            super.onBind(position)
            // Exceptions while binding are caught and dropped, leaving any earlier text in the
            // recycled row.
            try {
                val message = messages[position]
                // The name field here holds the recipient, so it is prefixed "To : ".
                name.text = "To : ${message.name}"
                subject.text = message.subject
                body.text = message.message
                date.text = message.date
            } catch (e: Exception) {
            }
        }

        override fun clear() {
        }
    }
}
