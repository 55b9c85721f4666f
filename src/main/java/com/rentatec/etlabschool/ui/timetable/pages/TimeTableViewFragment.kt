/*
 * One page of the timetable pager. newInstance stores the day's list in the arguments bundle, and
 * onCreate reads it back. Once the view exists, setUp attaches the adapter and fills it. Because
 * the list travels in the arguments, the fragment manager can recreate the page with its data.
 */
package com.rentatec.etlabschool.ui.timetable.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.timetable.TimeTable
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Bundle key for the day's list.
 */
private const val ARG_DAY = "day"

/**
 * One day's page of the weekly class timetable; create it through newInstance.
 */
class TimeTableViewFragment : BasePresenterFragment<TimeTableViewContract.Presenter>(), TimeTableViewContract.View {

    /**
     * Koin builds the presenter with this page as its view. The page itself makes no presenter
     * calls.
     */
    override val presenter: TimeTableViewContract.Presenter by inject { parametersOf(this) }
    private val adapter: TimeTableViewAdapter by inject { parametersOf(this) }
    /**
     * This stays null until onCreate finds arguments. A page created without newInstance shows the
     * empty placeholder, because setUp falls back to an empty list.
     */
    private var items: ArrayList<TimeTable>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The list is read back under the same key newInstance wrote it to.
            items = it.getParcelableArrayList(ARG_DAY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_day_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_day_page)?.adapter = adapter
        // The adapter is attached before it is filled, so the notify in addItems redraws a list
        // already on screen.
        adapter.addItems(items ?: arrayListOf())
    }

    companion object {
        /**
         * Use this rather than the constructor, so the day's list ends up in the arguments that
         * onCreate reads.
         */
        fun newInstance(list: ArrayList<TimeTable>) =
            TimeTableViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_DAY, list)
                }
            }
    }
}
