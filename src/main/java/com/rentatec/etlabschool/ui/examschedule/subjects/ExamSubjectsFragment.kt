/*
 * Shows one schedule's exams as a read-only list. newInstance stores the list in the arguments
 * bundle under ARG_EXAMS, and onCreate reads it back into exams. setUp, run from onViewCreated,
 * then attaches the injected adapter and fills it. Because the list lives in the arguments, it is
 * available again when the system recreates the fragment from them.
 */
package com.rentatec.etlabschool.ui.examschedule.subjects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.exam.Exams
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Bundle key for the schedule's exams.
 */
private const val ARG_EXAMS = "exams"

/**
 * Shows the exams of one schedule: subject, date, time and details. Create it through
 * newInstance.
 */
class ExamSubjectsFragment : BasePresenterFragment<ExamSubjectContract.Presenter>(), ExamSubjectContract.View {

    override val presenter: ExamSubjectContract.Presenter by inject { parametersOf(this) }
    private val adapter: ExamSubjectAdapter by inject { parametersOf(this) }
    private var exams: ArrayList<Exams>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when there are no arguments or no list under the key.
            exams = it.getParcelableArrayList(ARG_EXAMS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_academic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_exam_subjects)
        setUp()
    }

    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.adapter = adapter
        // A missing list becomes an empty one, which the adapter shows as its single empty-state
        // row.
        adapter.addItems(exams ?: arrayListOf())
    }

    companion object {
        fun newInstance(list: ArrayList<Exams>) =
            ExamSubjectsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_EXAMS, list)
                }
            }
    }
}
