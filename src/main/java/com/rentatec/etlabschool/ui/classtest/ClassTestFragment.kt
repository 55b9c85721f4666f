/*
 * Shows the class test list and turns row actions into presenter calls or host navigation. Koin
 * builds the presenter and adapter lazily and passes this fragment to each. setUp binds the
 * adapter, registers the fragment as its callback and asks for the first load. The presenter
 * replies through addItems, the progress methods and the two message methods. Both a successful
 * delete and a return from the upload screen start a fresh load. The host link is set in onAttach
 * and cleared, along with the adapter callback, in onDetach.
 */
package com.rentatec.etlabschool.ui.classtest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.classtest.ClassTest
import com.rentatec.etlabschool.helper.DownloadManagerHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showSuccessToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lists the class tests. Rows download or open the question paper, submit an answer through the
 * host's upload screen, and open or delete a submitted answer. The host activity must implement
 * OnUploadClassTestListener.
 */
class ClassTestFragment : BasePresenterFragment<ClassTestContract.Presenter>(), ClassTestContract.View,
    ClassTestAdapter.ClassTestCallBack {

    /**
     * Koin resolves these lazily on first use and passes this fragment as the definition
     * parameter.
     */
    override val presenter: ClassTestContract.Presenter by inject { parametersOf(this) }
    private val adapter: ClassTestAdapter by inject { parametersOf(this) }
    /**
     * Non-null only while attached, so upload taps before onAttach or after onDetach reach no
     * host.
     */
    private var listener: OnUploadClassTestListener? = null
    /**
     * Set when the upload screen is opened, so the list is reloaded on return.
     */
    private var reloadOnResume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_academic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_class_test)
        setUp()
    }

    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.adapter = adapter
        adapter.setCallBack(this)
        presenter.getClassTests()
    }

    override fun addItems(list: ArrayList<ClassTest>) {
        // The adapter's addItems takes a context, so a result that arrives after the fragment has
        // lost its context is dropped.
        context?.let { adapter.addItems(it, list) }
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.showSnackeBar(message)
    }

    /**
     * A deletion succeeded: show the server's message and reload the list.
     */
    override fun showServerSuccessResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_academic_list)?.showSuccessToast(message)
        // Starts a second request so the deleted entry disappears, and progress shows again while
        // it runs.
        presenter.getClassTests()
    }

    override fun upload(id: String) {
        // The flag is set before leaving, so that onResume fetches the list again, with the new
        // submission, when this fragment is visible again.
        reloadOnResume = true
        listener?.openUploadClassTestActivity(id)
    }

    override fun openFile(title: String, path: String) {
        // requireContext throws once detached. That exception, and any failure from the helper,
        // are caught here, so the tap has no visible effect.
        try {
            DownloadManagerHelper(requireContext()).openFile(title, path)
        } catch (e: Exception) {
        }
    }

    override fun downloadFile(url: String, path: String, downBtn: TextView) {
        try {
            DownloadManagerHelper(requireContext()).startDownloading(path, url, downBtn)
        } catch (e: Exception) {
        }
    }

    override fun delete(id: String) {
        presenter.deleteClassTest(id)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading so that later resumes, such as coming back from the
        // background, do not reload again.
        if (reloadOnResume) {
            reloadOnResume = false
            presenter.getClassTests()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that cannot open the upload screen fails at attach time instead of making upload
        // taps do nothing.
        listener = if (context is OnUploadClassTestListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnUploadClassTestListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Detaching the callback stops row taps that reach the adapter later from calling into
        // this detached fragment.
        adapter.setCallBack(null)
    }

    /**
     * Implemented by the host, which opens the answer upload screen for the class test id.
     */
    interface OnUploadClassTestListener {
        fun openUploadClassTestActivity(id: String)
    }
}
