/*
 * Binds one class test's questions into a nested RecyclerView that uses a single row type.
 * addItems replaces the contents and redraws, and the item count is exactly the list size.
 */
package com.rentatec.etlabschool.ui.classtest.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.classtest.ClassTestQuestion
import com.rentatec.etlabschool.ui.base.BaseViewHolder

/**
 * The questions of one class test, shown inside its row: number, question and mark. The row hides
 * this list when the test has no questions, so there is no empty-state row here.
 */
class QuestionAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Public and mutable, but the adapter redraws only when addItems is used.
     */
    val questions = ArrayList<ClassTestQuestion>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_class_test_question, parent, false)
        )
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Clears the list before adding, so loading another test's questions does not mix the two
     * sets.
     */
    fun addItems(list: ArrayList<ClassTestQuestion>) {
        questions.clear()
        questions.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val number: TextView = itemView.findViewById(R.id.question_no)
        private val question: TextView = itemView.findViewById(R.id.question_text)
        private val mark: TextView = itemView.findViewById(R.id.question_mark)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            // A bad position or any other failure leaves the recycled row showing its previous
            // text.
            try {
                val item = questions[position]
                // For example, qno 3 and mark 2 render as "3." and "(2)", with the values joined
                // as given.
                number.text = item.qno + "."
                question.text = item.question
                mark.text = "(" + item.mark + ")"
            } catch (e: Exception) {
            }
        }
    }
}
