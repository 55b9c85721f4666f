/*
 * Shows dashboard rows in a RecyclerView, where each row pairs a title with a drawable icon at the
 * same index and reports taps through a callback. addItems replaces both parallel lists and
 * redraws. getItemCount follows titleList alone, so iconList must be at least as long. Each bound
 * row sends its position to whichever DashCallBack setCallBack last stored; with none set, taps do
 * nothing.
 */
package com.rentatec.etlabschool.ui.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BaseViewHolder

import java.util.ArrayList

class DashAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    val titleList: ArrayList<String>
    val iconList: ArrayList<Int>
    private var listener: DashCallBack?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_dash, parent, false))
    }

    override fun getItemCount(): Int {
        return titleList.size
    }

    /**
     * Both lists are cleared before adding, so each call replaces the items rather than appending
     * to them.
     */
    fun addItems(dashTitleList: ArrayList<String>,iconTitleList:ArrayList<Int>) {
        titleList.clear()
        iconList.clear()
        titleList.addAll(dashTitleList)
        iconList.addAll(iconTitleList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    fun setCallBack(context: DashCallBack?) {
        listener = context
    }

    interface DashCallBack{
        fun open(position:Int)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val dashTitle = itemView.findViewById<TextView>(R.id.title_dashboard)
        private val dashIcon = itemView.findViewById<ImageView>(R.id.iv_dash)

        private val card = itemView.findViewById<LinearLayout>(R.id.card_dash_board)

        /**
         * If iconList is shorter than titleList, the index throws before anything is set, and the
         * catch leaves the row's views untouched.
         */
        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val title = titleList[position]
                @DrawableRes val icon = iconList[position]
                dashTitle.text = title
                dashIcon.setImageResource(icon)
                // The lambda keeps the position it was bound with but reads listener when tapped,
                // so a later setCallBack still takes effect.
                card.setOnClickListener {
                    listener?.open(position)
                }
            } catch (e: Exception) {

            }

        }

        override fun clear() {

        }
    }

    init {
        this.titleList = ArrayList()
        this.iconList = ArrayList()
    }
}
