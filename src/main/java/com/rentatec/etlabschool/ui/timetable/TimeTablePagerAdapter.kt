package com.rentatec.etlabschool.ui.timetable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rentatec.etlabschool.data.model.timetable.TimeTable
import com.rentatec.etlabschool.ui.timetable.pages.TimeTableViewFragment

/**
 * Pager of the days of the weekly class timetable: page i shows days[i] under title[i] (M to S).
 */
class TimeTablePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val title = arrayOf("M", "T", "W", "T", "F", "S", "S")
    private val days = ArrayList<ArrayList<TimeTable>>()
    private var listener: TimeTableListener? = null

    override fun getItem(position: Int): Fragment {
        return TimeTableViewFragment.newInstance(days[position])
    }

    override fun getCount(): Int {
        return days.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title.getOrElse(position) { (position + 1).toString() }
    }

    /**
     * Replaces the pages, then lets the listener move to today's page.
     */
    fun addItems(list: ArrayList<ArrayList<TimeTable>>) {
        days.clear()
        days.addAll(list)
        notifyDataSetChanged()
        listener?.setCurrentPage()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Pages are rebuilt from the new data whenever addItems replaces it.
        return POSITION_NONE
    }

    fun setCallBack(listener: TimeTableListener?) {
        this.listener = listener
    }
}
