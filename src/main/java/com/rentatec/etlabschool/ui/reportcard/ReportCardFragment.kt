/*
 * Shows report cards in the shared academic list layout and acts as the adapter's download and
 * open callback. setUp attaches the adapter, registers this fragment as its callBack and requests
 * the list; onDetach removes the callback. Both file actions go to a new DownloadManagerHelper
 * with the report card folder, and any exception they raise is swallowed.
 */
package com.rentatec.etlabschool.ui.reportcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.report.Report
import com.rentatec.etlabschool.helper.DownOpenHelper
import com.rentatec.etlabschool.helper.DownloadManagerHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lists the student's reports; files are downloaded into ReportCardAdapter.REPORT_CARD_PATH and opened from there.
 */
class ReportCardFragment : BasePresenterFragment<ReportCardContract.Presenter>(), ReportCardContract.View, DownOpenHelper {

    override val presenter: ReportCardContract.Presenter by inject { parametersOf(this) }
    private val adapter: ReportCardAdapter by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_academic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_report_card)
        setUp()
    }

    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.adapter = adapter
        // Row clicks reach downloadFile and openFile only through this reference.
        adapter.callBack = this
        presenter.getReportCards()
    }

    override fun addItems(list: ArrayList<Report>) {
        // The adapter needs a context for its file checks; with the fragment detached, the reply
        // is dropped.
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

    /**
     * Called from a row click with the report's URL and its button, already disabled and showing
     * progress.
     */
    override fun downloadFile(url: String, downBtn: TextView) {
        try {
            DownloadManagerHelper(requireContext()).startDownloading(ReportCardAdapter.REPORT_CARD_PATH, url, downBtn)
        } catch (e: Exception) {
        }
    }

    /**
     * title is the cleaned file name built in ReportCardAdapter, not a display title.
     */
    override fun openFile(title: String) {
        try {
            DownloadManagerHelper(requireContext()).openFile(title, ReportCardAdapter.REPORT_CARD_PATH)
        } catch (e: Exception) {
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Rows can no longer call into this fragment once it is detached.
        adapter.callBack = null
    }
}
