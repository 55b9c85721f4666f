/*
 * Feeds a list-style widget with videos, one row per video. getView recycles rows: a new row is
 * inflated and its ViewHolder is stored in the row's tag, and a recycled row's tag gives the
 * holder back. getItem and getData return the same video, and item ids are simply positions.
 */
package com.rentatec.etlabschool.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.video.Video

/**
 * Subject filter for the video list. Each spinner row shows only the video's subject.
 */
class VideoFilterAdapter(private var activity: AppCompatActivity) : BaseAdapter() {

    private var items: ArrayList<Video> = ArrayList()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        var row = convertView
        // A null convertView means nothing can be reused, so the row is inflated and its text view
        // is looked up once.
        if (row == null) {
            val inflater = activity.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, so the layout parameters on the XML root are not applied.
            row = inflater.inflate(R.layout.layout_fill_list, null)
            viewHolder = ViewHolder(row)
            row!!.tag = viewHolder
        } else {
            viewHolder = row.tag as ViewHolder
        }

        // The position must lie in 0 until items.size; anything else throws
        // IndexOutOfBoundsException.
        viewHolder.fillName?.text = items[position].subject

        return row
    }

    override fun getItem(pos: Int): Any {
        return items[pos]
    }

    /**
     * Ids are positions, so they name different videos after addItems replaces the list.
     */
    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Replaces the contents, then refreshes the spinner.
     */
    fun addItems(list: ArrayList<Video>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(pos: Int): Video {
        return items[pos]
    }

    private class ViewHolder(row: View?) {
        var fillName: TextView? = null

        init {
            fillName = row?.findViewById(R.id.fill_name)
        }
    }
}
