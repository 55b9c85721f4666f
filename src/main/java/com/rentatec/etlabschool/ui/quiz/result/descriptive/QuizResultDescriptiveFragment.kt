/*
 * Hosts the descriptive quiz result list. A quiz id arrives through the arguments bundle and is
 * read in onCreate. onViewCreated then runs setUp, which attaches the injected adapter to the
 * RecyclerView and asks the presenter to load the result for that id. The presenter was injected
 * with this fragment as its view, so it calls back into addItems, the progress methods and the
 * error toast. Every view lookup goes through the nullable view, so a callback that arrives after
 * the view is gone does nothing.
 */
package com.rentatec.etlabschool.ui.quiz.result.descriptive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showErrorToast

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The same key is used by newInstance and onCreate, so the two must stay in step.
 */
private const val ARG_QUIZ_ID = "qid"

class QuizResultDescriptiveFragment : BasePresenterFragment<QuizResultDescriptiveContract.Presenter>(),
    QuizResultDescriptiveContract.View {

    companion object {

        /**
         * Puts the id in the arguments so it is kept with the fragment; a null id is stored as it
         * is.
         */
        @JvmStatic
        fun newInstance(quizId: String?) =
                QuizResultDescriptiveFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_QUIZ_ID, quizId)
                    }
                }
    }

    private var quizId: String? = null

    /**
     * Koin creates the presenter lazily, with this fragment as its view, on first use in setUp.
     */
    override val presenter: QuizResultDescriptiveContract.Presenter by inject {
        parametersOf(this)
    }

    private val adapter: QuizResultDescriptiveAdapter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            quizId = it.getString(ARG_QUIZ_ID)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quiz_result_descriptive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.descriptive_questions)

        view?.findViewById<RecyclerView>(R.id.rv_result_descriptive)?.adapter = adapter

        // Runs after the adapter is attached, so the results pushed through addItems appear in the
        // visible list.
        presenter.getQuizResult(quizId)
    }

    override fun addItems(response: QuizResultResponse?) {
        // A null response or a missing list becomes an empty list, so the adapter shows its
        // placeholder row instead of keeping the old rows.
        adapter.addItems(response?.descriptive_questions?: arrayListOf())
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_result_descriptive)?.let {
            it.showErrorToast(message)
        }
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

}
