/*
 * Shows the multiple-choice part of a quiz result as a stepper. The quiz id travels in the
 * fragment arguments and is read in onCreate. setUp, run from onViewCreated, asks the injected
 * presenter for the result. The presenter then calls back the progress methods and either addItems
 * or the error method.
 */
package com.rentatec.etlabschool.ui.quiz.result.mcq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showErrorToast
import com.stepstone.stepper.StepperLayout

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val ARG_QUIZ_ID = "qid"

class QuizResultMcqFragment : BasePresenterFragment<QuizResultMcqContract.Presenter>(),
    QuizResultMcqContract.View {

    private var quizId: String? = null

    companion object {
        @JvmStatic
        fun newInstance(quizId: String?) =
            QuizResultMcqFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_QUIZ_ID, quizId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave quizId null, which is still passed on to the presenter.
        arguments?.let {
            quizId = it.getString(ARG_QUIZ_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_quiz_result_mcq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the view exists, because every view callback relies on requireView.
        setUp()
    }

    override fun setUp() {

        activity?.setTitle(getString(R.string.multiple_choice_questions))
        presenter.getQuizResult(quizId)
    }

    override fun addItems(response: QuizResultResponse?) {

        // The stepper is looked up on each call rather than kept in a field.
        val stepperLayout = requireView().findViewById<StepperLayout>(R.id.quiz_result_stepper_layout)

        // A null response or question list gives an empty adapter, so the stepper shows no steps.
        stepperLayout?.adapter =
            QuizResultMcqAdapter(
                childFragmentManager,
                requireContext(),
                response?.multiple_choice_questions ?: arrayListOf()
            )
    }

    override fun showServerErrorResponse(message: String) {
        val rootView = requireView().findViewById<StepperLayout>(R.id.quiz_result_stepper_layout)
        if (rootView != null) {
            rootView.showErrorToast(message)
        }
    }

    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    /**
     * Koin creates the presenter lazily on first use in setUp, with this fragment passed as its
     * view.
     */
    override val presenter: QuizResultMcqContract.Presenter by inject { parametersOf(this) }
}
