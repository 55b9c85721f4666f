/*
 * Shows the answer options of one multiple-choice question on a result screen and marks the
 * correct option and the user's choice. The fragment calls addItems with the options and two
 * option ids. getItemCount and getItemViewType then choose between a single placeholder row and
 * one row per option. Each option row renders its content as MathJax markup in a WebView and picks
 * an icon by comparing the option's id with the stored ids.
 */
package com.rentatec.etlabschool.ui.quiz.result.mcq.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.result.mcq.McqOptions
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

class QuizResultMcqQuestionAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Options shown one per row; when this is empty, a single placeholder row stands in.
     */
    private val list:ArrayList<McqOptions>
    /**
     * Id of the correct option, set by addItems; a null id is stored as "".
     */
    private var answer:String 
    /**
     * Id of the option the user picked, set by addItems; a null id is stored as "".
     */
    private var userAnswer:String
    
    init {
        list = ArrayList()
        answer = ""
        userAnswer = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {

        AppConstants.VIEW_TYPE_EMPTY -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            EmptyViewHolder(view)
        }
        AppConstants.VIEW_TYPE_NORMAL -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_mcq, parent, false)
            ViewHolder(view)
        }
        else -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            EmptyViewHolder(view)
        }
    }

    /**
     * An empty list still counts as one row, so the placeholder row from getItemViewType is shown:
     * four options give four rows, no options give one.
     */
    override fun getItemCount(): Int = if (list.size > 0) {
        list.size
    } else {
        1
    }

    /**
     * The position is ignored, because every row has the same type and only emptiness decides it.
     */
    override fun getItemViewType(position: Int): Int = if (list.isEmpty()) {
        AppConstants.VIEW_TYPE_EMPTY
    } else {
        AppConstants.VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Both ids are stored before the list is replaced, and notifyDataSetChanged then rebinds every
     * visible row against the new ids.
     */
    fun addItems(options: ArrayList<McqOptions>, _userAnswer: String?, _correctOption: String?) {
        answer = _correctOption?:""
        userAnswer = _userAnswer?:""
        list.clear()
        list.addAll(options)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val mOption: WebView = itemView.findViewById(R.id.mcq_option)
        private val mCheckBtn: ImageView = itemView.findViewById(R.id.check_btn)

        /**
         * The icon is decided in order: a neutral icon first, the primary check on the correct
         * option, then the user's pick overrides it with the check if it matches the answer or a
         * cross if not. With answer "b" and user "c", row b gets the check, row c the cross, and
         * all other rows keep the neutral icon.
         */
        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val options = list[position]
                
                mOption.settings.javaScriptEnabled = true
                mOption.settings.loadWithOverviewMode = true
                // MathJax renders the option content as math
                mOption.loadDataWithBaseURL(
                    "http://bar",
                    "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.7/MathJax.js?config=TeX-AMS-MML_HTMLorMML'></script><math display='block'>${options.option_content}</math>",
                    "text/html",
                    "utf-8", ""
                )
                // Recycled holders would otherwise keep the icon from a row they showed earlier.
                mCheckBtn.setBackgroundResource(R.drawable.ic_button_checked)
                
                if (answer == options.id) {
                    mCheckBtn.setBackgroundResource(R.drawable.ic_check_circle_primary)
                }
                // This runs after the correct-answer check so that a wrong pick replaces the
                // neutral icon with the cross.
                if (userAnswer == options.id) {
                    if (userAnswer == answer) {
                        mCheckBtn.setBackgroundResource(R.drawable.ic_check_circle_primary)
                    } else {
                        mCheckBtn.setBackgroundResource(R.drawable.ic_cross_wrong)
                    }
                }

            } catch (e: Exception) {
                
            }
        }

        override fun clear() {}
    }
}
