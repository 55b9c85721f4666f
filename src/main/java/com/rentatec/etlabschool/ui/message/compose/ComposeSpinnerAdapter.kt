/*
 * Backs the recipient spinner with an in-memory list of Teacher objects. addItems replaces the
 * list and notifies the spinner, getView shows each teacher's name, and getItem returns the
 * Teacher so the fragment can read its id.
 */
package com.rentatec.etlabschool.ui.message.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.rating.Teacher

/**
 * Spinner adapter over the teachers a message can be sent to.
 */
class ComposeSpinnerAdapter(private val activity: AppCompatActivity) : BaseAdapter() {

    private val items = arrayListOf<Teacher>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row: View
        val holder: ViewHolder
        // A new row is inflated only when there is no recycled view; its ViewHolder is kept in the
        // row's tag, so a recycled row reuses the looked-up TextView instead of searching again.
        if (convertView == null) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.review_spinner, null)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = row.tag as ViewHolder
        }
        holder.teachName?.text = items[position].teacher
        return row
    }

    private class ViewHolder(row: View) {
        val teachName: TextView? = row.findViewById(R.id.teach_name)
    }

    override fun getItem(position: Int): Teacher = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = items.size

    fun addItems(list: ArrayList<Teacher>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
