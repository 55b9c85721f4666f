/*
 * Shows one list of TimeTable entries in a RecyclerView. newInstance puts the list into the
 * arguments bundle and onCreate reads it back. onViewCreated then calls setUp, which attaches the
 * adapter and fills it. Koin builds both the adapter and the presenter lazily, each with this
 * fragment as a parameter.
 */
package com.rentatec.etlabschool.ui.dashboard.dashtable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.timetable.TimeTable
import com.rentatec.etlabschool.ui.base.BasePresenterFragment

import java.util.ArrayList

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * This one key is used to write the list in newInstance and to read it in onCreate.
 */
private const val ARG_TIME_TABLE = "param1"

class DashTableFragment :
    BasePresenterFragment<DashTableContract.Presenter>(),
    DashTableContract.View {
    private val adapter: DashViewAdapter by inject { parametersOf(this) }
    override val presenter: DashTableContract.Presenter by inject { parametersOf(this) }

    private var tables: ArrayList<TimeTable>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reading the list from arguments means it is available again when the system
            // recreates the fragment.
            tables = it.getParcelableArrayList(ARG_TIME_TABLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dash_table, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        // view!! holds here because setUp is called from onViewCreated. The ?. skips the
        // assignment only if the layout lacks that RecyclerView.
        view!!.findViewById<RecyclerView>(R.id.rv_dash_time_table)?.adapter = adapter
        // tables!! throws if the fragment was built without newInstance, because only newInstance
        // stores the list.
        adapter.addItems(tables!!)
    }

    companion object {

        fun newInstance(timeTable: ArrayList<TimeTable>) =
            DashTableFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_TIME_TABLE, timeTable)
                }
            }
    }
}
