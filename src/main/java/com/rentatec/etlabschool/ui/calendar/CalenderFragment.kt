/*
 * Screen for the calendar events. Once its view exists it sets the activity title, attaches its
 * CalenderAdapter to the list and asks the presenter for events. The presenter answers through the
 * view methods: items go to the adapter, errors appear as a snackbar on the list, and the progress
 * bar is shown and hidden around the request.
 */
package com.rentatec.etlabschool.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.calendar.Calendar
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

/**
 * Lists the school calendar's events.
 */
class CalenderFragment : BasePresenterFragment<CalenderContract.Presenter>(), CalenderContract.View {

    /**
     * Resolved lazily by Koin on first use, with this fragment passed as the definition parameter;
     * the presenter's constructor takes the view it reports to.
     */
    override val presenter: CalenderContract.Presenter by inject { parametersOf(this) }
    private val adapter = CalenderAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    /**
     * Called from onViewCreated because it looks the list up in the fragment's view, which is null
     * before then.
     */
    override fun setUp() {
        activity?.title = getString(R.string.title_calendar)
        view?.findViewById<RecyclerView>(R.id.rv_calender)?.adapter = adapter
        presenter.getEvents()
    }

    override fun addItems(list: ArrayList<Calendar>) {
        adapter.addItems(list)
    }

    override fun showServerErrorResponse(message: String?) {
        // A null message falls back to the fixed text.
        view?.findViewById<RecyclerView>(R.id.rv_calender)?.showSnackeBar(message ?: "Something Went Wrong!!!")
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
