/*
 * On view creation the fragment attaches the adapter and asks the presenter for attendance. The
 * presenter then calls back into addItems, the progress methods or showServerErrorResponse. Every
 * view lookup is null-safe, so a callback arriving after the view is gone changes nothing.
 */
package com.rentatec.etlabschool.ui.attendance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.attendance.Attendance
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The student's attendance: the overall percentage above a summary per month.
 */
class AttendanceFragment : BasePresenterFragment<AttendanceContract.Presenter>(), AttendanceContract.View {

    override val presenter: AttendanceContract.Presenter by inject { parametersOf(this) }
    /**
     * Created directly rather than through Koin; it lives as long as the fragment.
     */
    private val adapter = AttendanceAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_attendance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_attendance)
        setUp()
    }

    override fun setUp() {
        // Set before the request, so the empty row shows until data arrives.
        view?.findViewById<RecyclerView>(R.id.rv_attendance)?.adapter = adapter
        presenter.getAttendance()
    }

    override fun addItems(total: String, list: ArrayList<Attendance>) {
        // total is shown as given, e.g. "92.5" becomes Attendance : 92.5 %.
        view?.findViewById<TextView>(R.id.attendance_total)?.text = "Attendance : $total %"
        adapter.addItems(list)
    }

    override fun showServerErrorResponse(message: String) {
        // The snackbar is anchored on the list view.
        view?.findViewById<RecyclerView>(R.id.rv_attendance)?.showSnackeBar(message)
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
