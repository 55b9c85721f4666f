/*
 * Displays exam schedules in a RecyclerView whose adapter and presenter are injected with this
 * fragment as their parameter. After the view is created, setUp attaches the adapter, registers
 * this fragment as its tap callback and asks the presenter to load. The presenter's results come
 * back through addItems, the progress methods and showServerErrorResponse. A tapped schedule's
 * exams pass from the adapter through onScheduleClicked to the host activity, which onAttach
 * requires to implement ExamCallBack and which onDetach releases.
 */
package com.rentatec.etlabschool.ui.examschedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.exam.Examschedule
import com.rentatec.etlabschool.data.model.exam.Exams
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lists the exam schedules; tapping one asks the host to show its exams. The host activity must
 * implement ExamCallBack.
 */
class ExamScheduleFragment : BasePresenterFragment<ExamScheduleContract.Presenter>(), ExamScheduleContract.View,
    ExamScheduleAdapter.ExamClickCallBack {

    override val presenter: ExamScheduleContract.Presenter by inject { parametersOf(this) }
    /**
     * Koin's inject is lazy, so the adapter is created on first use in setUp.
     */
    private val adapter: ExamScheduleAdapter by inject { parametersOf(this) }
    private var listener: ExamCallBack? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_academic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_exam_schedule)
        setUp()
    }

    override fun setUp() {
        // The adapter and its callback are set before the load starts, so rows bound from the
        // response already carry the tap callback.
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.adapter = adapter
        adapter.setCallBack(this)
        presenter.getExamSchedule()
    }

    override fun addItems(list: ArrayList<Examschedule>) {
        adapter.addItems(list)
    }

    override fun onScheduleClicked(exams: ArrayList<Exams>) {
        listener?.examList(exams)
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.showSnackeBar(message)
    }

    /**
     * Every view lookup goes through view?, so calls that arrive after the view is destroyed do
     * nothing.
     */
    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a RuntimeException when the host lacks ExamCallBack, so a wrong host fails at
        // attach time rather than at the first tap.
        listener = if (context is ExamCallBack) {
            context
        } else {
            throw RuntimeException("$context must implement ExamCallBack")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Clearing the adapter's callback as well as the listener means taps after detach reach no
        // fragment.
        adapter.setCallBack(null)
    }

    /**
     * Implemented by the host, which shows the exams of the tapped schedule.
     */
    interface ExamCallBack {
        fun examList(list: ArrayList<Exams>)
    }
}
