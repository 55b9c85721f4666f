/*
 * Backs the teacher spinner with its own list of teachers, drawing each row from the
 * review_spinner layout and filling it with the teacher's name. Rows are recycled through a holder
 * kept in the view tag. addItems swaps the whole list and tells the spinner to redraw.
 */
package com.rentatec.etlabschool.ui.reviewteacher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.rating.Teacher

class ReviewSpinnerAdapter(private val activity: AppCompatActivity) : BaseAdapter() {

    private val items = arrayListOf<Teacher>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var row: View? = convertView
        val holder: ViewHolder
        // A row is inflated only when there is none to reuse. Its holder is stored in the tag, so
        // a recycled row skips the findViewById lookup.
        if (convertView == null) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.review_spinner, null)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            holder = row?.tag as ViewHolder
        }
        val item = items[position]
        holder.teachName?.text = item.teacher
        return row
    }

    private class ViewHolder(row: View?) {
        var teachName: TextView? = null

        init {
            teachName = row?.findViewById(R.id.teach_name)
        }
    }

    override fun getItem(position: Int) = items[position]

    /**
     * Ids are plain positions, so they shift whenever the list is replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = items.size

    /**
     * This replaces the list rather than appending to it. Calling it twice with the same list
     * leaves one copy, and an empty list clears the spinner.
     */
    fun addItems(list: ArrayList<Teacher>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
