/*
 * Shows one quiz question as a blocking step of a stepper and submits the student's answer through
 * the presenter. The quiz id and a Parcelable Questions object arrive as fragment arguments. The
 * question text is rendered in a WebView with MathJax. Type "1" questions show a selectable option
 * list, and every other type shows a text field. The shared state is the answer held in
 * questions.userAnswer: option taps or the text field fill it in, and Next or Complete sends it.
 * The presenter answers through showSuccessResponse, which finishes the quiz via the host, or by
 * advancing the stepper itself.
 */
package com.rentatec.etlabschool.ui.quiz.questions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.questions.Questions
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.AppConstants
import com.rentatec.etlabschool.utils.showErrorToast
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import kotlinx.android.synthetic.main.fragment_quiz_questions.view.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A simple [Fragment] subclass.
 * Use the [QuizQuestionsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
private const val ARG_QUIZ_ID = "q_id"
/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_QUIZ_QUESTION = "question"

class QuizQuestionsFragment
    : BasePresenterFragment<QuizQuestionsContract.Presenter>(),
    QuizQuestionsContract.View,BlockingStep,QuizQuestionsAdapter.QuizListener {

    private var quizId: String? = null
    // Assigned only in setUp's type "1" branch, which is also the only place this fragment
    // registers as the adapter's listener.
    private lateinit var adapter: QuizQuestionsAdapter
    private var listener: QuizCompleteCallBack? = null
    // Holds the mutable userAnswer that both submit paths read and send.
    private var questions: Questions? = null
    // Koin builds the presenter with this fragment as its parameter, so the presenter's view calls
    // come back here.
    override val presenter: QuizQuestionsContract.Presenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            quizId = it.getString(ARG_QUIZ_ID)
            // Left null if the arguments lack the key; later accesses are all null-safe.
            questions = it.getParcelable(ARG_QUIZ_QUESTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quiz_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation because setUp reaches widgets through requireView().
        setUp()
    }

    override fun setUp() {
        // Pan mode moves the window so the focused text field stays visible when the keyboard
        // opens, instead of resizing the layout.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // JavaScript must be on for the MathJax script in the loaded HTML to typeset the question
        // inside the math element.
        requireView().quiz_question?.settings?.javaScriptEnabled = true
        requireView().quiz_question?.settings?.loadWithOverviewMode = true
        requireView().quiz_question?.loadDataWithBaseURL(
            "http://bar",
            "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.7/MathJax.js?config=TeX-AMS-MML_HTMLorMML'></script><math display='block'>${questions?.question}</math>",
            "text/html",
            "utf-8",
            ""
        )
        // Kotlin's nullable String.equals gives false for a null type, so a missing question or
        // type falls into the descriptive branch.
        if (questions?.questionType.equals("1")) {
            requireView().quiz_layout?.visibility = View.VISIBLE
            requireView().et_quiz_descriptive?.visibility = View.GONE
            adapter = QuizQuestionsAdapter()
            requireView().rv_mcq?.adapter = adapter
            adapter.setCallBack(this)
            loadOptions()
        } else {
            requireView().et_quiz_descriptive?.visibility = View.VISIBLE
            // Refills the field with any answer kept from an earlier visit to this step.
            requireView().et_quiz_descriptive?.setText(questions?.userAnswer ?: "")
            requireView().quiz_layout?.visibility = View.GONE
        }
    }

    // Passes the current answer so the adapter can mark the chosen option, with an empty list if
    // options are null.
    private fun loadOptions() {
        adapter.addItems(
            questions?.options ?: arrayListOf(),
            questions?.userAnswer
        )
    }

    // Never blocks the stepper; the real check is the non-empty answer test in onNextClicked and
    // onCompleteClicked.
    override fun verifyStep(): VerificationError? {
        return null
    }

    override fun onSelected() {

    }

    override fun onError(error: VerificationError) {

    }

    // Stores the tapped option id as the answer and redraws only that row.
    override fun onOptionSelected(id: String?, position: Int) {
        questions?.userAnswer = id
        adapter.notifyItemChanged(position)
    }

    override fun closePage() {
        super.closePage()
    }

    // Final step: if the answer is non-empty, it is sent as a final submission, and the presenter
    // later calls showSuccessResponse. Only type "2" copies the text field into userAnswer here.
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
        try {
            if (questions?.questionType.equals("2")) {
                questions?.userAnswer = requireView().et_quiz_descriptive?.text.toString()
            }

            // A null questions or a blank answer makes this false and shows a toast instead.
            if (!questions?.userAnswer.isNullOrEmpty()) {
                presenter.submitAnswer(
                    quizId,
                    questions?.qno,
                    questions?.userAnswer
                )
            } else
                requireView().quiz_layout?.showErrorToast("Please Answer The Question")
        } catch (e: Exception) {

        }
    }

    // The stepper is not advanced here; the presenter calls callback.goToNextStep only after the
    // server confirms the answer.
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
        try {
            if (questions?.questionType.equals("2")) {
                questions?.userAnswer = requireView().et_quiz_descriptive?.text.toString()
            }
            if (!questions?.userAnswer.isNullOrEmpty()) {
                presenter.submitAnswerGoToNext(
                    quizId,
                    questions?.qno,
                    questions?.userAnswer,
                    callback
                )
            } else
                requireView().quiz_layout?.showErrorToast("Please Answer The Question")
        } catch (e: Exception) {

        }
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {

    }

    // Reached after a successful final submission; the message is not used.
    override fun showSuccessResponse(message: String) {
        listener?.onFinishQuiz()
    }

    override fun showErrorResponse(message: String) {
        // Shows the fixed server error text whatever message is passed.
        view?.quiz_layout?.showErrorToast(AppConstants.SERVER_ERROR_MSG)
    }

    override fun showProgress() {
        view?.progress_bar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.progress_bar?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement QuizCompleteCallBack, or attaching throws.
        if (context is QuizCompleteCallBack) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to a detached activity.
        listener = null
    }


    interface QuizCompleteCallBack {
        fun onFinishQuiz()
    }

    companion object {
        @JvmStatic
        fun newInstance(quizId: String?, questions: Questions?) =
            QuizQuestionsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_QUIZ_ID, quizId)
                    putParcelable(ARG_QUIZ_QUESTION, questions)
                }
            }
    }
}
