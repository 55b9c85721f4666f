/*
 * Screen listing circulars. It is both the contract's view and the DownOpenHelper that the adapter
 * calls for row clicks. setUp attaches the adapter, registers this fragment as its callBack and
 * asks the presenter for circulars. Results are handed to the adapter together with the fragment's
 * context. Downloads and opens go through DownloadManagerHelper, which receives the same
 * CIRCULAR_PATH folder the adapter checks. onDetach removes the callBack again.
 */
package com.rentatec.etlabschool.ui.circular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.circular.Circular
import com.rentatec.etlabschool.helper.DownOpenHelper
import com.rentatec.etlabschool.helper.DownloadManagerHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.AppConstants
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lists the student's circulars; files are downloaded into AppConstants.CIRCULAR_PATH and opened from there.
 */
class CircularFragment : BasePresenterFragment<CircularContract.Presenter>(), CircularContract.View, DownOpenHelper {

    /**
     * Koin resolves the presenter lazily, passing this fragment as the view its constructor takes.
     */
    override val presenter: CircularContract.Presenter by inject { parametersOf(this) }
    /**
     * Also resolved through Koin with this fragment as parameter.
     */
    private val adapter: CircularAdapter by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_academic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set here rather than in setUp, unlike the calendar and info screens.
        activity?.title = getString(R.string.title_circular)
        setUp()
    }

    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.adapter = adapter
        // Registered before the request starts, so rows bound from the result already have a
        // callBack.
        adapter.callBack = this
        presenter.getCirculars()
    }

    override fun addItems(list: ArrayList<Circular>) {
        // If the fragment has no context when results arrive, the items are not handed to the
        // adapter.
        context?.let { adapter.addItems(it, list) }
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.showSnackeBar(message)
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun downloadFile(url: String, downBtn: TextView) {
        try {
            // The button from the row is passed on so the download helper can update it.
            DownloadManagerHelper(requireContext()).startDownloading(AppConstants.CIRCULAR_PATH, url, downBtn)
        } catch (e: Exception) {
        }
    }

    override fun openFile(title: String) {
        try {
            // Receives the cleaned file name built by the adapter and looks it up in the same
            // folder.
            DownloadManagerHelper(requireContext()).openFile(title, AppConstants.CIRCULAR_PATH)
        } catch (e: Exception) {
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the link from the adapter to this fragment once it is detached; row clicks after
        // that reach no callback.
        adapter.callBack = null
    }
}
