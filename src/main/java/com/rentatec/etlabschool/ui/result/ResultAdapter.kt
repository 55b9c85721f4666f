/*
 * addItems reads the heading_color string array and replaces the list; each bind formats one
 * result's unit, term and final lines and tints its subject heading with the next colour in the
 * array.
 */
package com.rentatec.etlabschool.ui.result

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.result.Result
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per subject: unit test total and grade, each term's mark, and the final mark and grade.
 * With no results it shows the single empty-state row.
 */
class ResultAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    val results = ArrayList<Result>()
    /**
     * Colour strings for Color.parseColor; while empty, headings keep their layout colour.
     */
    var color: Array<String> = arrayOf()
    /**
     * Shared by all rows and advanced on each bind, so colours follow bind order, not position.
     */
    var count = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_result, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    override fun getItemCount(): Int = if (results.size > 0) results.size else 1

    override fun getItemViewType(position: Int): Int =
        if (results.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    fun addItems(context: Context, list: ArrayList<Result>) {
        color = context.resources.getStringArray(R.array.heading_color)
        results.clear()
        results.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val subject: TextView = itemView.findViewById(R.id.result_subject)
        private val unit: TextView = itemView.findViewById(R.id.result_unit)
        private val terms: TextView = itemView.findViewById(R.id.result_terms)
        private val finalMark: TextView = itemView.findViewById(R.id.result_final)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val result = results[position]
                subject.text = result.subject
                // With three colours, successive binds use indexes 0, 1, 2, then wrap to 0.
                if (color.isNotEmpty()) {
                    if (count >= color.size) count = 0
                    // A string parseColor cannot read throws, and the catch below leaves the rest
                    // of the row unfilled.
                    subject.setBackgroundColor(Color.parseColor(color[count]))
                    count += 1
                }
                // Example: total 45 and grade A give "Unit Test : 45  (Grade A)".
                unit.text = "Unit Test : " + result.unit_total + "  (Grade " + result.unit_grade + ")"
                // Holders are reused, so visibility is set in both branches.
                if (result.term_result.isEmpty()) {
                    terms.visibility = View.GONE
                } else {
                    terms.visibility = View.VISIBLE
                    // One line per term, e.g. two terms give "Term 1 : 40" and "Term 2 : 42" on
                    // separate lines.
                    terms.text = result.term_result.joinToString("\n") { it.name + " : " + it.mark }
                }
                // Same pattern as the unit line, with the final mark and grade.
                finalMark.text = "Final : " + result.final_mark + "  (Grade " + result.final_grade + ")"
            } catch (e: Exception) {
            }
        }
    }
}
