/*
 * Screen for the centralized info list. Once the view exists it sets the title, attaches the
 * adapter and asks the presenter for the items. The presenter reports through the view methods,
 * which fill the adapter, show errors as a snackbar on the list and toggle the progress bar.
 */
package com.rentatec.etlabschool.ui.centralizedinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.centralizedinfo.CentralizedInfo
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

/**
 * Lists the information the school publishes for every student (dashboard info card).
 */
class CentralizedInfoFragment : BasePresenterFragment<CentralizedContract.Presenter>(), CentralizedContract.View {

    /**
     * Koin builds the presenter lazily, passing this fragment as the parameter its constructor
     * takes as the view.
     */
    override val presenter: CentralizedContract.Presenter by inject { parametersOf(this) }
    /**
     * The adapter is also resolved from Koin with this fragment as the parameter instead of being
     * constructed here.
     */
    private val adapter: CentralizedAdapter by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_centralized_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    /**
     * Runs from onViewCreated since it finds the list inside the fragment's view.
     */
    override fun setUp() {
        activity?.title = getString(R.string.title_centralized_info)
        view?.findViewById<RecyclerView>(R.id.rv_centralized_info)?.adapter = adapter
        presenter.getInfo()
    }

    override fun addItems(list: ArrayList<CentralizedInfo>) {
        adapter.addItems(list)
    }

    override fun showServerErrorResponse(message: String) {
        // Unlike the calendar screen, the message is non-null here, so no fallback text is needed.
        view?.findViewById<RecyclerView>(R.id.rv_centralized_info)?.showSnackeBar(message)
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
