/*
 * One stepper step that shows the result of a single multiple-choice question: the question text,
 * its options with marks, and labels for attended and correct. newInstance puts the question in
 * the arguments, onCreate reads it back, and setUp fills the views from onViewCreated. The host
 * activity must implement QuizCompleteCallBack, or attaching throws. Back and next only move the
 * stepper, while complete hands control to the host.
 */
package com.rentatec.etlabschool.ui.quiz.result.mcq.questions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.result.mcq.McqQuestions
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val ARG_QUIZ_QUESTION = "question"

class QuizResultMcqQuestionFragment : BasePresenterFragment<QuizResultMcqQuestionContract.Presenter>(), QuizResultMcqQuestionContract.View, BlockingStep {

    /**
     * The host implements this to learn that the user finished reviewing the results.
     */
    interface QuizCompleteCallBack {
        fun onFinishQuizResult()
    }

    /**
     * Null when no question was passed; setUp then shows an empty option list and "No" for both
     * labels.
     */
    private var questions: McqQuestions? = null
    /**
     * Koin resolves the presenter lazily and passes this fragment in as its view.
     */
    override val presenter: QuizResultMcqQuestionContract.Presenter by inject { parametersOf(this) }
    private var listener: QuizCompleteCallBack? = null
    private lateinit var adapter: QuizResultMcqQuestionAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time means onCompleteClicked always has a host to notify while the
        // fragment is attached.
        if (context is QuizCompleteCallBack) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            questions = it.getParcelable(ARG_QUIZ_QUESTION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_quiz_result_mcq_question, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    /**
     * A new adapter is built on every call and fed the options together with the user's and the
     * correct option ids, so each row can be marked.
     */
    override fun setUp() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requireView().findViewById<LinearLayout>(R.id.quiz_layout)?.visibility = View.VISIBLE
        requireView().findViewById<WebView>(R.id.quiz_result_question)?.settings?.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.quiz_result_question)?.settings?.loadWithOverviewMode=true
        // MathJax renders the question content as math
        requireView().findViewById<WebView>(R.id.quiz_result_question)?.loadDataWithBaseURL("http://bar",
            "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.7/MathJax.js?config=TeX-AMS-MML_HTMLorMML'></script>" +
                    "<math display='block'>${questions?.question_content}</math>", "text/html", "utf-8", "")


        adapter = QuizResultMcqQuestionAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_mcq)?.adapter = adapter
        // A missing question or option list becomes an empty list, and the adapter then shows its
        // placeholder row.
        adapter.addItems(questions?.question_options ?: ArrayList(),questions?.user_opted_option_id,questions?.correct_option_id)

        // Comparing with true treats a null flag as false, so a missing value shows "No".
        if (questions?.is_attended == true) {
            requireView().findViewById<TextView>(R.id.tv_attended)?.text="Attended : Yes"
        } else {
            requireView().findViewById<TextView>(R.id.tv_attended)?.text="Attended : No"
        }

        if (questions?.is_answer_correct == true) {
            requireView().findViewById<TextView>(R.id.tv_answer)?.text="Correct Answer : Yes"
        } else {
            requireView().findViewById<TextView>(R.id.tv_answer)?.text="Correct Answer : No"
        }
    }

    override fun onError(error: VerificationError) {

    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {
        callback?.goToPrevStep()
    }

    /**
     * Finishing the last step is left to the host; this fragment does nothing else here.
     */
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
        listener?.onFinishQuizResult()
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
        callback?.goToNextStep()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the host reference so no callback reaches an activity after detach.
        listener = null
    }

    override fun onSelected() {}

    /**
     * Returning null marks the step as always valid, so the stepper never blocks moving on.
     */
    override fun verifyStep(): VerificationError? = null

    companion object {

        @JvmStatic
        fun newInstance(questions: McqQuestions?) = QuizResultMcqQuestionFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_QUIZ_QUESTION, questions)
            }
        }
    }
}
