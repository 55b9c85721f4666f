/*
 * Backs a Spinner with a list of Batch objects and reuses rows through a holder kept in each row's
 * tag, so findViewById runs once per inflated row. BaseAdapter's getDropDownView delegates to
 * getView, so the drop-down list uses the same row_batch_spinner layout.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.receipt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch

/**
 * Spinner adapter over the student's batches; its contents change only through addItems.
 */
class AcademicSpinnerAdapter(private val activity: AppCompatActivity) : BaseAdapter() {

    private val items = arrayListOf<Batch>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var row: View? = convertView
        val holder: ViewHolder
        // A fresh row is inflated only when no recycled view is given; the holder is stored in the
        // tag so later calls skip the lookup.
        if (convertView == null) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.row_batch_spinner, null)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            holder = row?.tag as ViewHolder
        }
        val item = items[position]
        holder.batchName?.text = item.name
        return row
    }

    private class ViewHolder(row: View?) {
        var batchName: TextView? = null

        init {
            // Stays null if the layout lacks batch_name, and getView then sets no text.
            batchName = row?.findViewById(R.id.batch_name)
        }
    }

    override fun getItem(position: Int) = items[position]

    /**
     * Ids are just positions, so they are not stable across addItems calls.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = items.size

    /**
     * Replaces rather than appends; an empty list empties the spinner.
     */
    fun addItems(list: ArrayList<Batch>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
