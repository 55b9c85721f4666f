/*
 * Shows the weekly activities in the shared academic-list layout. After the view is created it
 * sets the title, attaches the adapter and asks the presenter to load. Presenter callbacks then
 * fill the adapter, toggle the progress bar or show a snackbar.
 */
package com.rentatec.etlabschool.ui.weeklyactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.weeklyactivity.WeeklyActivity
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lists the weekly activities (kindergarten classes).
 */
class WeeklyActivityFragment : BasePresenterFragment<WeeklyActivityContract.Presenter>(), WeeklyActivityContract.View {

    /**
     * Koin builds the presenter with this fragment as its view, so callbacks come back to these
     * methods.
     */
    override val presenter: WeeklyActivityContract.Presenter by inject { parametersOf(this) }
    private val adapter: WeeklyActivityAdapter by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_academic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_weekly_activity)
        setUp()
    }

    override fun setUp() {
        // The adapter is attached before the request, so results arriving later have a list to
        // fill.
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.adapter = adapter
        presenter.getWeeklyActivities()
    }

    override fun addItems(list: ArrayList<WeeklyActivity>) {
        adapter.addItems(list)
    }

    /**
     * The snackbar is anchored to the list; if the fragment's view is already gone, view is null
     * and the message is dropped.
     */
    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.showSnackeBar(message)
    }

    override fun showPrograss() {
        // The safe calls let progress updates that arrive after the view is destroyed do nothing
        // instead of crashing.
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
