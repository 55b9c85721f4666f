/*
 * Hosts a stepper that pages through one quiz's questions. newInstance stores the quiz id in the
 * arguments, onCreate reads it back, and once the view exists setUp asks the injected presenter to
 * fetch the questions. The presenter answers through addItems, the progress methods and
 * showErrorResponse, each of which finds its view by id at call time, so most of these callbacks
 * do nothing once the view is gone.
 */
package com.rentatec.etlabschool.ui.quiz.questions.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.questions.Questions
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showErrorToast
import com.stepstone.stepper.StepperLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val ARG_QUIZ_ID = "qid"

class QuizQuestionMainFragment : BasePresenterFragment<QuizQuestionMainContract.Presenter>(),
    QuizQuestionMainContract.View {

    var quizId: String? = null
    /**
     * Koin creates the presenter lazily on first use, passing this fragment as its definition
     * parameter.
     */
    override val presenter: QuizQuestionMainContract.Presenter by inject {
        parametersOf(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments quizId stays null and is passed on to the presenter as null.
            quizId = it.getString(ARG_QUIZ_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quiz_question_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUp()

    }

    override fun setUp() {
        activity?.title = getString(R.string.quiz)

        presenter.getQuizQuestions(quizId)
    }

    override fun showErrorResponse(message: String) {
        view?.findViewById<StepperLayout>(R.id.quiz_stepper_layout)?.let { root ->
            root.showErrorToast(message)
        }
    }


    override fun addItems(questions: ArrayList<Questions>?) {
        // Each load installs a new adapter, replacing any earlier question set; the step fragments
        // live under the child fragment manager.
        view?.findViewById<StepperLayout>(R.id.quiz_stepper_layout)?.let { viewPager ->
            viewPager.adapter =
                QuizQuestionMainAdapter(childFragmentManager, requireContext(), questions, quizId)
        }
    }

    override fun showProgress() {
        // Uses requireView, which throws when no view exists; it is reached from setUp, after the
        // view is created.
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.let { view ->
            view.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.let { view ->
            view.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(quizId: String) =
            QuizQuestionMainFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_QUIZ_ID, quizId)
                }
            }
    }
}
