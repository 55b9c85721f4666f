/*
 * Shows the homework timetable as a ViewPager of day pages with a linked TabLayout. setUp creates
 * the pager adapter, registers this fragment as its TimeTableListener, links the tabs to the pager
 * and starts the load. addItems passes the presenter's per-day lists to the adapter, which then
 * calls back setCurrentPage to jump to today's page. Progress and errors from the presenter appear
 * on the same layout.
 */
package com.rentatec.etlabschool.ui.homeworktimetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.homeworktimetable.HomeWorkTT
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.ui.timetable.TimeTableListener
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shows the weekly homework timetable: a tab per day (M to S) over a pager of day pages, opened on today's page.
 */
class HomeWorkTTFragment : BasePresenterFragment<HomeWorkTTContract.Presenter>(), HomeWorkTTContract.View, TimeTableListener {

    override val presenter: HomeWorkTTContract.Presenter by inject { parametersOf(this) }
    /**
     * Assigned in setUp, so addItems and setCurrentPage must not run before setUp has.
     */
    private lateinit var pagerAdapter: HomeWorkTTPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_day_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_home_work_time_table)
        setUp()
    }

    override fun setUp() {
        // A new adapter is made on each setUp, built on childFragmentManager so the day pages
        // belong to this fragment.
        pagerAdapter = HomeWorkTTPagerAdapter(childFragmentManager)
        pagerAdapter.setCallBack(this)
        val pager = requireView().findViewById<ViewPager>(R.id.day_pager)
        // Linked before the adapter is set; the TabLayout follows the pager's adapter change and
        // builds its tabs from the page titles.
        requireView().findViewById<TabLayout>(R.id.day_tabs)?.setupWithViewPager(pager)
        pager?.adapter = pagerAdapter
        presenter.getHomeWorkTT()
    }

    override fun addItems(list: ArrayList<ArrayList<HomeWorkTT>>) {
        pagerAdapter.addItems(list)
    }

    /**
     * Moves to today's page: Monday is 0 and Saturday 5; Sunday goes to page 6 when there is one.
     */
    override fun setCurrentPage() {
        try {
            // Locale.ENGLISH keeps the abbreviations in English whatever the device language, so
            // they match the strings below; a Wednesday gives "Wed" and page 2.
            val day = SimpleDateFormat("EEE", Locale.ENGLISH).format(Calendar.getInstance().time)
            // Monday, and any text not listed, falls to the else branch and page 0.
            val page = when (day) {
                "Tue" -> 1
                "Wed" -> 2
                "Thu" -> 3
                "Fri" -> 4
                "Sat" -> 5
                "Sun" -> 6
                else -> 0
            }
            // Skips the move when today has no page: with 6 day lists, Sunday's page 6 is not
            // below 6, so the pager stays where it is.
            if (page < pagerAdapter.count)
                requireView().findViewById<ViewPager>(R.id.day_pager)?.setCurrentItem(page, true)
        } catch (e: Exception) {
        }
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun showServerErrorResponse(message: String) {
        // Errors are shown on the pager's surrounding layout, since this screen has no list to
        // attach them to.
        view?.findViewById<View>(R.id.day_pager_layout)?.showSnackeBar(message)
    }
}
