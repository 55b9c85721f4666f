/*
 * Shows a student's homework in a RecyclerView with two tabs and a subject spinner. The presenter
 * delivers two lists through addItems. showTab copies the selected tab's list into subList and
 * rebuilds the spinner choices as an "All" placeholder followed by one entry per distinct subject.
 * filter then narrows subList to the chosen subject and hands the result to the adapter. Row
 * actions come back through the adapter callback: upload asks the host to open its screen and
 * flags a reload for onResume, delete goes to the presenter, whose success reply reloads the list,
 * and file actions go to DownloadManagerHelper.
 */
package com.rentatec.etlabschool.ui.homework

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.homework.HomeWork
import com.rentatec.etlabschool.helper.DownloadManagerHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showSuccessToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Homework list with two tabs (current and all homework) and a subject filter. Rows download or
 * open attachments, submit homework through the host's upload screen and delete a submission. The
 * host activity must implement OnHwUploadListener.
 */
class HomeWorkFragment : BasePresenterFragment<HomeWorkContract.Presenter>(), HomeWorkContract.View,
    HomeWorkAdapter.HomeWorkCallBack {

    override val presenter: HomeWorkContract.Presenter by inject { parametersOf(this) }
    private val adapter: HomeWorkAdapter by inject { parametersOf(this) }
    private val spinnerFillAdapter: HomeworkFilterAdapter by inject { parametersOf(requireActivity()) }
    private var listener: OnHwUploadListener? = null

    /**
     * currentList and allList hold the latest server lists unchanged; switching tabs copies from
     * them, so a tab change needs no reload.
     */
    private val currentList = arrayListOf<HomeWork>()
    private val allList = arrayListOf<HomeWork>()
    /**
     * The homework of the selected tab; the subject filter always works on this list.
     */
    private val subList = arrayListOf<HomeWork>()
    /**
     * Spinner choices: index 0 is the "All" placeholder and each later index is the first homework
     * of one distinct subject in subList, so a spinner position maps straight into this list.
     */
    private val fillList = arrayListOf<HomeWork>()
    /**
     * Set when an upload screen is opened, so the list is reloaded on return to show the
     * submission.
     */
    private var reloadOnResume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_work, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_home_work)
        setUp()
    }

    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_homework)?.adapter = adapter
        adapter.setCallBack(this)
        view?.findViewById<Spinner>(R.id.spinner_homework_fill)?.adapter = spinnerFillAdapter

        view?.findViewById<TabLayout>(R.id.hw_tabs)?.let { tabs ->
            if (tabs.tabCount == 0) {
                tabs.addTab(tabs.newTab().setText(R.string.tab_current_home_work))
                tabs.addTab(tabs.newTab().setText(R.string.tab_all_home_work))
            }
            // Only a change of tab redraws the list; reselecting the current tab does nothing.
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    showTab()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }

        view?.findViewById<Spinner>(R.id.spinner_homework_fill)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0 is the "All" placeholder, which lists every homework of the tab.
                    filter(spinnerFillAdapter.getData(position).subject)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        // The load starts after the tabs, spinner and listeners are in place, so the reply's
        // showTab finds them ready.
        presenter.getHomeWorks()
    }

    /**
     * Replaces both stored lists, then redraws the tab that is currently selected instead of going
     * back to the first.
     */
    override fun addItems(current: ArrayList<HomeWork>, all: ArrayList<HomeWork>) {
        currentList.clear()
        currentList.addAll(current)
        allList.clear()
        allList.addAll(all)
        showTab()
    }

    /**
     * Loads the selected tab's homework into the filter and the list.
     */
    private fun showTab() {
        // Falls back to 0, the current-homework tab, when the view or tabs are gone. A -1 from a
        // TabLayout with no selection also lands on current, since only 1 picks all.
        val selected = view?.findViewById<TabLayout>(R.id.hw_tabs)?.selectedTabPosition ?: 0
        subList.clear()
        subList.addAll(if (selected == 1) allList else currentList)
        fillList.clear()
        fillList.add(allPlaceholder())
        // distinctBy keeps the first homework of each subject in list order; subjects Math,
        // English, Math give the choices All, Math, English.
        fillList.addAll(subList.distinctBy { it.subject })
        spinnerFillAdapter.addItems(fillList)
        // The spinner does not report a selection that keeps its position, so the list is
        // filtered here as well.
        val spinner = view?.findViewById<Spinner>(R.id.spinner_homework_fill)
        val position = spinner?.selectedItemPosition ?: 0
        // Keeps a subject choice that is still valid across reloads. With 3 choices, position 2
        // filters again by that subject, while position 0 or a position past the new list falls
        // back to All.
        if (position in 1 until fillList.size) {
            filter(fillList[position].subject)
        } else {
            spinner?.setSelection(0)
            // The literal "All" matches the placeholder's subject, which filter treats as no
            // filtering.
            filter("All")
        }
    }

    /**
     * Every field is "All", so the placeholder's subject doubles as the no-filter keyword in
     * filter.
     */
    private fun allPlaceholder() =
        HomeWork("All", "All", "All", "All", "All", "All", "All", "All", "All", "All", "All", "All")

    private fun filter(text: String) {
        val filteredlist = ArrayList<HomeWork>()
        if (text == "All") {
            filteredlist.addAll(subList)
        } else {
            for (item in subList) {
                if (item.subject == text) {
                    filteredlist.add(item)
                }
            }
        }
        // Skipped when the fragment has no context, for example after detach, because the adapter
        // call needs one.
        context?.let { adapter.addItems(it, filteredlist) }
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_homework)?.showSnackeBar(message)
    }

    /**
     * A deletion succeeded: show the server's message and reload the list.
     */
    override fun showServerSuccessResponse(message: String) {
        // The reload refreshes both tabs, and showTab then keeps the selected tab and subject
        // where they still exist.
        view?.findViewById<RecyclerView>(R.id.rv_homework)?.showSuccessToast(message)
        presenter.getHomeWorks()
    }

    override fun upload(id: String) {
        // Set before the host opens its screen, so onResume reloads when the fragment comes back
        // from it.
        reloadOnResume = true
        listener?.openHwUploadActivity(id)
    }

    override fun openFile(title: String, path: String) {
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
        presenter.deleteHomeWorks(id)
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            // Cleared before reloading, so later resumes without an upload do not fetch again.
            reloadOnResume = false
            presenter.getHomeWorks()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host lacks OnHwUploadListener, so a wrong host fails at attach time
        // rather than at the first upload tap.
        listener = if (context is OnHwUploadListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnHwUploadListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by the host, which opens the homework upload screen for the homework id.
     */
    interface OnHwUploadListener {
        fun openHwUploadActivity(id: String)
    }
}
