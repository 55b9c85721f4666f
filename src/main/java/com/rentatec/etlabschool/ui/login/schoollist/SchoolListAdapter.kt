/*
 * Shows the schools as radio-button rows in a RecyclerView, or one empty-view row when there are
 * none. The screen supplies a fresh list through addItems and registers itself through
 * setCallBack, and each row's click reports that row's Schools item back through SchoolCallBack.
 * The adapter never changes a checked state itself: each row mirrors the item's is_selected flag
 * at bind time, so the receiver must update those flags and request a redraw.
 */
package com.rentatec.etlabschool.ui.login.schoollist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.login.Schools
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

class SchoolListAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    interface SchoolCallBack {
        fun onSchoolSelected(selectedSchool: Schools)
    }

    /**
     * Stays null until setCallBack is called, so clicks before that reach no one.
     */
    private var listener: SchoolCallBack? = null

    /**
     * Items in display order, replaced as a whole by addItems.
     */
    private val schools = ArrayList<Schools>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {

        // Any view type other than the two known ones also gets the empty view.
        when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> {
                return ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_school_list, parent, false)
                )
            }
            AppConstants.VIEW_TYPE_EMPTY -> {
                return EmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_empty_view, parent, false)
                )
            }
            else -> {
                return EmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_empty_view, parent, false)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // Reports one row when empty so the empty view can appear: 0 schools give 1, while 3
        // schools give 3.
        return if (schools.size > 0) schools.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, chosen only by whether the list is empty, which keeps
        // it consistent with getItemCount.
        return if (schools.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL
        else AppConstants.VIEW_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    fun addItems(list: ArrayList<Schools>) {
        // Clearing first makes a repeated load replace the rows instead of appending; the item
        // objects themselves are held by reference.
        schools.clear()
        schools.addAll(list)
        notifyDataSetChanged()
    }

    fun setCallBack(context: SchoolListFragment) {
        listener = context
    }

    inner class ViewHolder constructor(
        itemView: View
    ) : BaseViewHolder(itemView) {

        override fun clear() {

        }

        private val schoolBtn = itemView.findViewById<RadioButton>(R.id.radio_school)

        override fun onBind(position: Int) {
            super.onBind(position)

            try {

                val school = schools[position]
                schoolBtn.text = school.school_name
                // The checked state comes from the item's flag, so a rebound row shows whatever
                // the callback receiver last set.
                schoolBtn.isChecked = school.is_selected
                schoolBtn.setOnClickListener {
                    // Sends the item captured at bind time; nothing happens if no callback is
                    // registered.
                    listener?.onSchoolSelected(school)
                }

            } catch (e: Exception) {
            }
        }
    }
}
