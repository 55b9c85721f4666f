/*
 * On view creation this sets the screen title, attaches the adapter to the list and asks the
 * presenter to load. It then receives the list, progress toggles and error messages back through
 * its view methods. Each view method looks up its widget again and does nothing once the view is
 * gone.
 */
package com.rentatec.etlabschool.ui.subject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.subject.Subject
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lists the subjects of the student's class and their teachers.
 */
class SubjectFragment : BasePresenterFragment<SubjectContract.Presenter>(), SubjectContract.View {

    /**
     * Koin builds the presenter with this fragment as its view, so the presenter's callbacks come
     * back to this instance.
     */
    override val presenter: SubjectContract.Presenter by inject { parametersOf(this) }
    private val adapter: SubjectAdapter by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_academic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_subject)
        setUp()
    }

    override fun setUp() {
        // The adapter is attached before the request starts, so the asynchronous reply fills a
        // list that is already on screen.
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.adapter = adapter
        presenter.getSubjects()
    }

    override fun addItems(list: ArrayList<Subject>) {
        adapter.addItems(list)
    }

    override fun showServerErrorResponse(message: String) {
        // Error messages appear as a snackbar anchored on the list.
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.showSnackeBar(message)
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
