/*
 * Pages timetable lists, one DashTableFragment per inner list, with tab titles taken by position
 * from a fixed six-entry array. addItems swaps in new lists and then notifies the
 * DashBoardFragment stored by setCallBack. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * page on screen is resumed.
 */
package com.rentatec.etlabschool.ui.dashboard.dashtable

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.rentatec.etlabschool.data.model.timetable.TimeTable
import com.rentatec.etlabschool.ui.dashboard.DashBoardFragment
import com.rentatec.etlabschool.ui.timetable.TimeTableListener

import java.util.ArrayList

class DashTableAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val title: Array<String>
    private var timeTables: ArrayList<ArrayList<TimeTable>>
    private var listener: TimeTableListener?=null


    override fun getItem(position: Int): Fragment {
        val table = timeTables[position]
        return DashTableFragment.newInstance(table)
    }

    override fun getCount(): Int {
        return timeTables.size
    }

    /**
     * There are only six titles, so a seventh list makes this index throw.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }

    /**
     * Replaces the pages. It then asks the DashBoardFragment listener to set the current
     * page once the data has changed.
     */
    fun addItems(tables: ArrayList<ArrayList<TimeTable>>) {
        timeTables.clear()
        timeTables.addAll(tables)
        notifyDataSetChanged()
        // This runs after notifyDataSetChanged, so the pager already holds the new page count when
        // the listener picks a page.
        listener?.setCurrentPage()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    // Every page is made again from the replaced data, none kept from before.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * The parameter is a DashBoardFragment stored as a TimeTableListener, so that fragment must
     * implement the interface.
     */
    fun setCallBack(context: DashBoardFragment) {
        listener=context
    }

    init {
        title = arrayOf("M", "T", "W", "T", "F", "S")
        timeTables = ArrayList()
    }
}
