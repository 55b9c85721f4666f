/*
 * Hosts the quiz list and links the presenter, the adapter and the host activity. Once the view
 * exists, setUp puts the adapter on the list, registers this fragment for taps and asks the
 * presenter to load; the presenter then drives progress, items and errors through the view
 * methods. Taps go from the adapter to this fragment and on to the activity through
 * QuizDoCallBack, which onAttach requires and onDetach clears together with the adapter's link.
 */
package com.rentatec.etlabschool.ui.quiz

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.quiz.Quiz
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import java.util.ArrayList
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@Suppress("PropertyName", "DEPRECATION")
class QuizFragment : BasePresenterFragment<QuizContract.Presenter>(), QuizContract.View, QuizAdapter.QuizCallBack {
    /**
     * Koin builds the presenter with this fragment passed as a parameter.
     */
    override val presenter: QuizContract.Presenter by inject { parametersOf(this) }
    private val adapter: QuizAdapter by inject { parametersOf(this) }
    private var listener: QuizDoCallBack? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quiz, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.setTitle(getString(R.string.quiz))
        requireView().findViewById<RecyclerView>(R.id.rv_quiz)?.adapter = adapter
        adapter.setCallBack(this)
        presenter.getQuiz()
    }

    override fun addItems(list: ArrayList<Quiz>?) {
        // A null list fails the !! and, like a missing context, is caught, which leaves the
        // adapter's previous rows unchanged.
        try {
            adapter.addItems(requireContext(), list!!)
        } catch (e: Exception) {
        }
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_quiz)?.showSnackeBar(message)
    }

    /**
     * Forwards the id. After detach the listener is null, so the tap is dropped.
     */
    override fun onAttemptClick(id: String) {
        listener?.onDoAttemptClick(id)
    }

    override fun onResultClick(id: String) {
        listener?.onDoResultClick(id)
    }


    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement QuizDoCallBack fails at once with a RuntimeException, so
        // every attached instance has a listener.
        if (context !is QuizDoCallBack) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        } else {
            this.listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
        adapter.setCallBack(null)
    }

    interface QuizDoCallBack {
        fun onDoAttemptClick(id: String)
        fun onDoResultClick(id: String)
    }
}
