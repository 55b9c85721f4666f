/*
 * Lists push messages in a RecyclerView, with a single placeholder row while the list is empty.
 * addItems replaces the whole list. removeAt drops one row and reports the message id through
 * PushListener, which setCallBack binds to a PushNotificationActivity. The view type depends on
 * whether the list is empty, not on the position, so item rows and the placeholder never appear
 * together.
 */
package com.rentatec.etlabschool.ui.pushnotification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.pushmsg.PushMsg
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

class PushAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * While the list is non-empty, row i shows pushMsgs[i].
     */
    val pushMsgs = ArrayList<PushMsg>()
    private var listener : PushListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_EMPTY -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                EmptyViewHolder(view)
            }
            AppConstants.VIEW_TYPE_NORMAL -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_push, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row, so the placeholder holder can be shown.
        return if (pushMsgs.size > 0) {
            pushMsgs.size
        } else 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (pushMsgs.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL
        else AppConstants.VIEW_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Copies the given list in place of the earlier items. A full refresh covers the switch
     * between placeholder and item rows.
     */
    fun addItems(list: ArrayList<PushMsg>) {
        pushMsgs.clear()
        pushMsgs.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.push_title)
        val msg = itemView.findViewById<TextView>(R.id.push_msg)
        val date = itemView.findViewById<TextView>(R.id.push_date)
        val time = itemView.findViewById<TextView>(R.id.push_time)

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val push = pushMsgs[position]
                title.text = push.title
                msg.text = push.msg
                // date gets the text before the first space of push.time and time the text after
                // it, so a value "d t" shows d and t.
                date.text = push.time.split(" ")[0]
                time.text = push.time.split(" ")[1]
            }catch (e:Exception){}
        }

        override fun clear() {
        }

    }

    fun removeAt(position: Int) {
        try {
            // The id is read and reported before the entry is removed, because afterwards the
            // index no longer points at it. Without a callback the row is still removed.
            listener?.deletePush(pushMsgs[position].id)
            pushMsgs.removeAt(position)
            // The last message's row turns into the placeholder row, so the count stays one.
            if (pushMsgs.isEmpty()) notifyItemChanged(position) else notifyItemRemoved(position)
        }catch (e:Exception){}
    }

    /**
     * Until this is called, removeAt changes only the list.
     */
    fun setCallBack(context: PushNotificationActivity) {
        listener = context
    }

    interface PushListener{
        fun deletePush(id: Int)
    }
}
