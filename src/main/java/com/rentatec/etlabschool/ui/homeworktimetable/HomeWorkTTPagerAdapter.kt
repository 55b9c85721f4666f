package com.rentatec.etlabschool.ui.homeworktimetable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rentatec.etlabschool.data.model.homeworktimetable.HomeWorkTT
import com.rentatec.etlabschool.ui.homeworktimetable.hwpages.HomeWorkTTViewFragment
import com.rentatec.etlabschool.ui.timetable.TimeTableListener

/**
 * Pager of the days of the weekly homework timetable: page i shows days[i] under title[i] (M to S).
 */
class HomeWorkTTPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val title = arrayOf("M", "T", "W", "T", "F", "S", "S")
    private val days = ArrayList<ArrayList<HomeWorkTT>>()
    private var listener: TimeTableListener? = null

    override fun getItem(position: Int): Fragment {
        return HomeWorkTTViewFragment.newInstance(days[position])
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
    fun addItems(list: ArrayList<ArrayList<HomeWorkTT>>) {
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
