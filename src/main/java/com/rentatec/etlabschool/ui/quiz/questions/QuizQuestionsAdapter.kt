/*
 * Shows a question's answer options as rows, each rendering the option text in a WebView as a math
 * element after a script tag, with a check icon marking the chosen option. addItems replaces the
 * list and stores the user's earlier answer, and onBind compares that answer with each option id
 * to pick the icon. Tapping the icon, or tapping the option text without dragging, sets answer,
 * marks that row and reports the option id to listener. answer and pos belong to the adapter, so
 * every row holder reads and writes the same selection.
 */
package com.rentatec.etlabschool.ui.quiz.questions

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.questions.Options
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

class QuizQuestionsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Backing options; only addItems changes it, and an empty list is shown as a single
     * placeholder row.
     */
    private val list = ArrayList<Options>()
    var answer: String = ""
    /**
     * Row index of the last option found selected during bind or set by a tap; the listener
     * receives it before it is overwritten.
     */
    var pos: Int = 0
    var listener: QuizListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // empty view
            AppConstants.VIEW_TYPE_EMPTY -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                EmptyViewHolder(view)
            }
            // option row
            AppConstants.VIEW_TYPE_NORMAL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_mcq, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * With no options the count is 1 so the placeholder row still appears: 0 options give 1 row, 4
     * options give 4 rows.
     */
    override fun getItemCount(): Int {
        return if (!list.isNullOrEmpty()) {
            list.size
        } else {
            1
        }
    }

    /**
     * The type depends on the whole list, not on position, so the rows are either all options or
     * the single empty view.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!list.isNullOrEmpty()) {
            AppConstants.VIEW_TYPE_NORMAL
        } else {
            AppConstants.VIEW_TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * A null userAnswer is stored as "", and the whole list is redrawn.
     */
    fun addItems(options: ArrayList<Options>, userAnswer: String?) {
        this.answer = userAnswer ?: ""
        list.clear()
        list.addAll(options)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView : View) : BaseViewHolder(itemView) {


        private val mOption: WebView = itemView.findViewById(R.id.mcq_option)
        val mCheckBtn : ImageView = itemView.findViewById(R.id.check_btn)

        override fun onBind(position: Int) {
            super.onBind(position)

            try {

                val options = list[position]

                mOption.settings.javaScriptEnabled = true
                mOption.settings.loadWithOverviewMode = true
                mOption.loadDataWithBaseURL(
                    "http://bar",
                    "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.7/MathJax.js?config=TeX-AMS-MML_HTMLorMML'></script><math display='block'>${options.option}</math>",
                    "text/html",
                    "utf-8",
                    ""
                )

                // The row whose id matches the stored answer becomes pos, so after binding, pos
                // points at the saved answer's row.
                if (answer == options.id) {
                    pos = position
                    mCheckBtn.setBackgroundResource(R.drawable.ic_check_circle_primary)

                } else {
                    mCheckBtn.setBackgroundResource(R.drawable.ic_check_circle_disabled)
                }

                // The listener gets pos before it is set to this row, so it receives the
                // previously selected row's index; other rows keep their icon until they are bound
                // again.
                mCheckBtn.setOnClickListener{
                    answer = options.id ?: ""
                    mCheckBtn.setBackgroundResource(R.drawable.ic_check_circle_primary)
                    listener?.onOptionSelected(options.id, pos)
                    pos = position
                }

                mOption.setOnTouchListener(object : View.OnTouchListener {

                    /*
                     * This field describes possible touch states
                     */
                    val FINGER_RELEASED = 0
                    val FINGER_TOUCHED = 1
                    val FINGER_DRAGGING = 2
                    val FINGER_UNDEFINED = 3

                    /*
                     * This keeps the current touch state
                     */
                    private var fingerState = FINGER_RELEASED

                    override fun onTouch(
                        view: View,
                        motionEvent: MotionEvent
                    ): Boolean {
                        // The state moves from RELEASED to TOUCHED on DOWN and to DRAGGING on
                        // MOVE, and any other sequence gives UNDEFINED; for example DOWN then UP
                        // selects the option, while DOWN, MOVE, UP only resets the state to
                        // RELEASED.
                        when (motionEvent.action) {
                            MotionEvent.ACTION_DOWN -> {
                                fingerState = if (fingerState == FINGER_RELEASED) FINGER_TOUCHED else FINGER_UNDEFINED
                            }
                            MotionEvent.ACTION_UP -> {
                                // Any UP not preceded by dragging counts as a tap, including from
                                // TOUCHED or UNDEFINED, and it resets the state to RELEASED.
                                if (fingerState != FINGER_DRAGGING) {
                                    answer = options.id ?: ""
                                    mCheckBtn.setBackgroundResource(R.drawable.ic_check_circle_primary)
                                    listener?.onOptionSelected(options.id, pos)
                                    pos = position
                                    fingerState = FINGER_RELEASED

                                    return false
                                }
                                fingerState =
                                    if (fingerState == FINGER_DRAGGING) FINGER_RELEASED else FINGER_UNDEFINED
                            }
                            MotionEvent.ACTION_MOVE -> {
                                fingerState =
                                    if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) FINGER_DRAGGING else
                                        FINGER_UNDEFINED
                            }
                            else -> {
                                fingerState = FINGER_UNDEFINED
                            }
                        }
                        // Returning false leaves the event to the WebView, so it can still scroll.
                        return false
                    }
                })
            } catch (e : Exception) {

            }
        }

        override fun clear() {

        }
    }

    /**
     * The parameter type is QuizQuestionsFragment, so the fragment must implement QuizListener for
     * this assignment to compile.
     */
    fun setCallBack(context: QuizQuestionsFragment?) {
        this.listener = context
    }

    interface QuizListener {
        fun onOptionSelected(id : String?, position: Int)
    }

}
