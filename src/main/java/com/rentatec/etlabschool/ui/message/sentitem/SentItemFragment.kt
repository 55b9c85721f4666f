/*
 * Shows the student's sent messages: setUp titles the screen, attaches the SentAdapter to the
 * shared message-list layout and asks the presenter for the items. Later callbacks fill the
 * adapter or show errors and progress. They find their views through view?, so a response arriving
 * after the view is destroyed is dropped quietly.
 */
package com.rentatec.etlabschool.ui.message.sentitem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.message.Message
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

/**
 * Lists the messages the student has sent.
 */
class SentItemFragment : BasePresenterFragment<SentContract.Presenter>(), SentContract.View {

    override val presenter: SentContract.Presenter by inject { parametersOf(this) }
    private val adapter: SentAdapter by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.title_sent_items)
        // Attached before getSentItems, so the empty row is visible while the request is running.
        view?.findViewById<RecyclerView>(R.id.rv_message)?.adapter = adapter
        presenter.getSentItems()
    }

    override fun addItems(list: ArrayList<Message>) {
        adapter.addItems(list)
    }

    override fun showServerErrorResponse(message: String) {
        // A failed load leaves the adapter's previous list in place and only adds a snackbar on
        // the list.
        view?.findViewById<RecyclerView>(R.id.rv_message)?.showSnackeBar(message)
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
