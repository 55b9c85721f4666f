/*
 * Backs a spinner list of questions, where each row is a layout_fill_list row showing the
 * question's subject. addItems replaces the whole contents and notifies the spinner. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag, so the TextView is looked up
 * once per inflated row. getData gives typed access to the question at a selected position.
 */
package com.rentatec.etlabschool.ui.question

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.question.Question

class QuestionBankFilterAdapter(private val activity: AppCompatActivity) : BaseAdapter() {
    /**
     * Holds the current entries, and is only changed by addItems.
     */
    private val items: ArrayList<Question> = ArrayList()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val rowView: View
        // No recycled row is available, so a new row is inflated and its TextView is looked up
        // once.
        if (convertView == null) {
            val layoutInflater = activity.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = layoutInflater.inflate(R.layout.layout_fill_list, null)
            holder = ViewHolder(rowView)
        } else {
            // A recycled row already carries the holder stored by the tag assignment below.
            holder = convertView.tag as ViewHolder
            rowView = convertView
        }

        val fill = items[position]
        holder.fillName?.text = fill.subject

        // Stores the holder so the next reuse of this row can skip findViewById.
        rowView.tag = holder

        return rowView


    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * The position is used as the id, so ids follow list order and change when addItems reorders
     * the data.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Clears the entries before copying, so each call replaces the list rather than appending to
     * it.
     */
    fun addItems(list: ArrayList<Question>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(position: Int): Question {
        return items[position]
    }

    private class ViewHolder(row: View?) {
        var fillName: TextView? = null

        init {
            fillName = row?.findViewById(R.id.fill_name)
        }
    }
}
