/*
 * Shows a quiz's descriptive questions in a RecyclerView, one row per question with the rendered
 * question, the student's answer and the mark obtained. addItems replaces the backing list and
 * triggers a full rebind. getItemCount and getItemViewType work together: an empty list gives a
 * single row of the empty type, and a non-empty list makes every row the normal type.
 * onBindViewHolder passes only the position, and the holder reads its data from the adapter's
 * list.
 */
package com.rentatec.etlabschool.ui.quiz.result.descriptive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.result.descriptive.DescriptiveQuestions
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

class QuizResultDescriptiveAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Owned by the adapter and changed only by addItems, so the inner ViewHolder always indexes
     * the current contents.
     */
    private val list = ArrayList<DescriptiveQuestions>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            when (viewType) {
                AppConstants.VIEW_TYPE_EMPTY -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_empty_view, parent, false)
                    EmptyViewHolder(view)
                }
                AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_result_descriptive, parent, false))
                else -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_empty_view, parent, false)
                    EmptyViewHolder(view)
                }
            }

    // An empty list still shows one placeholder row
    override fun getItemCount(): Int =
            if (list.size > 0) {
                list.size
            } else {
                1
            }

    /**
     * The type depends on the whole list, not on the position: with 3 questions, positions 0 to 2
     * are all normal; with none, the single position 0 from getItemCount is empty.
     */
    override fun getItemViewType(position: Int): Int =
            if (!list.isNullOrEmpty()) {
                AppConstants.VIEW_TYPE_NORMAL
            } else {
                AppConstants.VIEW_TYPE_EMPTY
            }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * The items are copied into the owned list rather than keeping the caller's list object, so
     * the caller's later changes are not seen. An empty argument switches the adapter to the
     * placeholder row.
     */
    fun addItems(_question: ArrayList<DescriptiveQuestions>) {
        list.clear()
        list.addAll(_question)
        notifyDataSetChanged()
    }

    /**
     * An inner class so that onBind can read the adapter's list directly by position.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val question = itemView.findViewById<WebView>(R.id.descriptive_question)
        private val answer = itemView.findViewById<TextView>(R.id.descriptive_answer)
        private val mark = itemView.findViewById<TextView>(R.id.descriptive_mark)
        override fun clear() {

        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val questions = list[position]
                // JavaScript must be enabled before loading, because the page pulls in a MathJax
                // script that typesets the question content placed inside a block math element.
                question.settings.javaScriptEnabled = true
                question.settings.loadWithOverviewMode = true
                question.loadDataWithBaseURL(
                    "http://bar",
                    "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.7/MathJax.js?config=TeX-AMS-MML_HTMLorMML'></script>" +
                            "<math display='block'>" +
                            questions.question_content +
                            "</math>",
                    "text/html",
                    "utf-8",
                    ""
                );

                // The answer is shown as plain text, unlike the question, which goes through the
                // WebView.
                answer.text = questions.student_answer
                mark.text = "Mark : ${questions.mark_obtained}"
            } catch (e: Exception) {
            }
        }
    }
}
