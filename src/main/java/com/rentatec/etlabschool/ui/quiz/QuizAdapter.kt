/*
 * Shows quizzes in a RecyclerView, one row per quiz, or a single placeholder row when the list is
 * empty. addItems replaces the list, loads the heading colours and refreshes everything. Each quiz
 * row then gets the next colour in turn, its times, and either a status text or an action button
 * chosen from the quiz's flags. Button taps go to the registered QuizCallBack with the quiz id, so
 * setCallBack must have been called for a tap to reach anyone.
 */
package com.rentatec.etlabschool.ui.quiz

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.Quiz
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants
import java.util.ArrayList

class QuizAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val quizList = ArrayList<Quiz>()
    private var listener: QuizCallBack? = null
    /**
     * Filled from R.array.heading_color by addItems. As a lateinit it must be set before any quiz
     * row binds, and that holds because quiz rows only exist after addItems has added items.
     */
    lateinit var color: Array<String>
    /**
     * Index of the next heading colour, shared by all rows and kept across addItems calls, so a
     * row's colour follows the order in which rows are bound rather than its position.
     */
    var count: Int = 0
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> {
                ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.row_quiz, parent, false)
                )
            }
            AppConstants.VIEW_TYPE_EMPTY -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                )
            }
            else -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                )
            }
        }
    }

    /**
     * With no quizzes, one item is still reported so that the placeholder type from
     * getItemViewType has a row to show.
     */
    override fun getItemCount(): Int {
        return if (quizList.size > 0) {
            quizList.size
        } else {
            1
        }
    }

    /**
     * The type depends on the whole list, not the position: VIEW_TYPE_NORMAL means quiz rows,
     * VIEW_TYPE_EMPTY means the single placeholder row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (quizList.isNotEmpty()) {
            AppConstants.VIEW_TYPE_NORMAL
        } else {
            AppConstants.VIEW_TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Copies the elements into quizList rather than keeping the caller's list, so later adds or
     * removes on that list do not show until addItems runs again.
     */
    fun addItems(context: Context, list: ArrayList<Quiz>) {
        color = context.resources.getStringArray(R.array.heading_color)
        this.context = context
        quizList.clear()
        quizList.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.quiz_name)
        private val startTime: TextView = itemView.findViewById(R.id.quiz_start_time)
        private val endTime: TextView = itemView.findViewById(R.id.quiz_end_time)
        val quizBtn: TextView = itemView.findViewById(R.id.quiz_btn)
        private val quizText: TextView = itemView.findViewById(R.id.quiz_text)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)

            try {
            val quiz = quizList[position]
                // Cycle through the heading colours, wrapping back to the first one
                if (count < color.size) {
                    name.setBackgroundColor(Color.parseColor(color[count]))
                    count+=1}
                else {
                    count = 0
                    name.setBackgroundColor(Color.parseColor(color[count]))
                    count += 1
                }
                name.text = quiz.name
                startTime.text = "Start Time : ${quiz.startTime}"
                endTime.text = "End Time : ${quiz.endTime}"

                // Order matters: a quiz that has not started shows "Exam Not Started" whatever its
                // other flags. Only a started quiz is checked for ongoing, and a started quiz that
                // is not ongoing is treated as over.
                when {
                    !quiz.isStarted -> {
                        quizText.visibility = View.VISIBLE
                        quizBtn.visibility = View.GONE
                        quizText.text = "Exam Not Started"
                    }
                    quiz.isOnGoing -> {
                        if (quiz.isCompleted) {
                            quizText.visibility = View.VISIBLE
                            quizBtn.visibility = View.GONE
                            quizText.text = "Completed"
                        } else {
                            quizBtn.visibility = View.VISIBLE
                            quizText.visibility = View.GONE
                            quizBtn.text = "Attempt"
                        }
                    }
                    else -> {
                        if (quiz.isResultPublished) {
                            quizBtn.visibility = View.VISIBLE
                            quizText.visibility = View.GONE
                            quizBtn.text = "View Result"
                        } else {
                            quizText.text = "Exam Over"
                            quizText.visibility = View.VISIBLE
                            quizBtn.visibility = View.GONE
                        }
                    }
                }
                // The listener reads the label set just above, so only "Attempt" and "View Result"
                // trigger a callback, and any other text does nothing. Each rebind replaces the
                // previous listener.
                quizBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (quizBtn.text == "Attempt") {
                            listener?.onAttemptClick(quiz.id)

                        } else if (quizBtn.text == "View Result") {
                            listener?.onResultClick(quiz.id)
                        }
                    }
                })
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Takes the fragment or null. Null, as passed on detach, makes button taps do nothing.
     */
    fun setCallBack(context: QuizFragment?) {
        this.listener = context
    }

    interface QuizCallBack {
        fun onAttemptClick(id: String)
        fun onResultClick(id: String)
    }
}
