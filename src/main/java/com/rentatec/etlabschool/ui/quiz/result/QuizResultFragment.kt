/*
 * Shows a quiz's scored marks and passes navigation to the host activity. The quiz id goes from
 * newInstance through the argument bundle into quizId in onCreate. onViewCreated then calls setUp,
 * which wires both buttons to the host's CallBack and asks the presenter for the result. The
 * presenter answers through the View methods, each of which does nothing once the view is gone.
 */
package com.rentatec.etlabschool.ui.quiz.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.result.QuizResultResponse
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showErrorToast

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val ARG_QUIZ_ID = "qid"

/**
 * A simple [Fragment] subclass.
 * Use the [QuizResultFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class QuizResultFragment : BasePresenterFragment<QuizResultContract.Presenter>(),
    QuizResultContract.View {
    /**
     * Koin resolves this lazily with the fragment as the presenter's view, so it is created on
     * first use in setUp.
     */
    override val presenter: QuizResultContract.Presenter by inject {
        parametersOf(
            this@QuizResultFragment
        )
    }

    /**
     * Null if no arguments were set or the key is absent; it is passed on unchanged to the
     * presenter and to CallBack.
     */
    var quizId: String? = null
    /**
     * Set in onAttach and cleared in onDetach, so clicks arriving after detach are dropped by the
     * safe call.
     */
    private var listener: CallBack? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment Quiz Result Fragment.
         */
        @JvmStatic
        fun newInstance(quizId: String) =
            QuizResultFragment().apply {
                // Arguments are restored when the system re-creates the fragment, so the id
                // survives re-creation.
                arguments = Bundle().apply {
                    putString(ARG_QUIZ_ID, quizId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            quizId = it.getString(ARG_QUIZ_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quiz_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.quiz_result)
        // Forwards the quizId read in onCreate, which runs before onViewCreated.
        view?.findViewById<TextView>(R.id.descriptive_btn)?.setOnClickListener {
            listener?.openQuizResultDescriptive(quizId)
        }
        view?.findViewById<TextView>(R.id.mcq_btn)?.setOnClickListener {
            listener?.openQuizResultMcq(quizId)
        }

        // Runs on every onViewCreated, so the result is fetched again whenever the view is
        // re-created.
        presenter.getQuizResult(quizId)
    }

    override fun addItems(response: QuizResultResponse?) {
        // A null response or null marks_scored leaves the mark text empty.
        view?.findViewById<TextView>(R.id.tv_mark)?.text = response?.marks_scored
    }

    override fun showServerErrorResponse(message: String) {
        // The mark view only serves as the receiver for the toast helper.
        view?.findViewById<TextView>(R.id.tv_mark)?.let { it.showErrorToast(message) }
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement CallBack; any other host makes attachment fail with a
        // RuntimeException.
        if (context is CallBack) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface CallBack {
        fun openQuizResultDescriptive(quizId: String?)
        fun openQuizResultMcq(quizId: String?)
    }
}
