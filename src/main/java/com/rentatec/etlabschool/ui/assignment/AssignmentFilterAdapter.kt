/*
 * Keeps its own copy of Assignment rows and recycles row views through a holder stored in each
 * view's tag. addItems replaces the whole list and clearItems empties it, and both redraw the
 * list; getData and getItem return the row at a position.
 */
package com.rentatec.etlabschool.ui.assignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.assignment.Assignment

/**
 * Lists assignment subjects for a filter list. Each row shows only the subject.
 */
class AssignmentFilterAdapter(private var activity: AppCompatActivity):BaseAdapter() {

    /**
     * This list is replaced, never appended to: addItems clears it before copying, so the caller's
     * list object is not kept.
     */
    private var items:ArrayList<Assignment> = ArrayList()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        var row = convertView
        // A row is inflated only when none is recycled; its holder goes into the tag so reused
        // rows skip findViewById.
        if (row == null) {
            val inflater = activity.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.layout_fill_list, null)
            viewHolder = ViewHolder(row)
            row!!.tag = viewHolder
        } else {
            viewHolder = row.tag as ViewHolder
        }

        val work = items[position]
        viewHolder.fillName?.text = work.subject

        return row
    }

    override fun getItem(pos: Int): Any {
        return items[pos]
    }

    /**
     * Positions double as ids, so an id changes when the list is replaced.
     */
    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    fun addItems(list: ArrayList<Assignment>){
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems(){
        items.clear()
        notifyDataSetChanged()
    }

    fun getData(pos: Int):Assignment{
        return items[pos]
    }

    private class ViewHolder(row: View?) {
        var fillName: TextView? = null
        init {
            fillName = row?.findViewById(R.id.fill_name)
        }
    }

}
