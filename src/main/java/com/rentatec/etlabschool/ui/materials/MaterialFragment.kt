/*
 * Runs the study materials screen. The presenter loads the materials, and addItems hands them to
 * loadFilter, which keeps the full list and builds the spinner entries. Each spinner selection
 * runs filter, which pushes the matching subset into the recycler adapter, so the list is filled
 * only through filter. The fragment is also the adapter's DownOpenHelper: it starts downloads
 * into, and opens files from, AppConstants.STUDY_MATERIAL_PATH through DownloadManagerHelper, and
 * it drops that link in onDetach.
 */
package com.rentatec.etlabschool.ui.materials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.utils.AppConstants
import com.rentatec.etlabschool.data.model.material.Material
import com.rentatec.etlabschool.helper.DownOpenHelper
import com.rentatec.etlabschool.helper.DownloadManagerHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar

import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Study materials with a subject filter; each attachment is downloaded into
 * AppConstants.STUDY_MATERIAL_PATH and opened from there.
 */
class MaterialFragment : BasePresenterFragment<MaterialContract.Presenter>(), MaterialContract.View,
    DownOpenHelper {
    /**
     * The presenter and both adapters come from Koin. The filter adapter gets the activity because
     * it inflates rows with the activity's layout inflater.
     */
    override val presenter: MaterialContract.Presenter by inject { parametersOf(this) }
    private val adapter: MaterialAdapter by inject { parametersOf(this) }
    private val spinnerFillAdapter: MaterialFilterAdapter by inject { parametersOf(requireActivity()) }
    /**
     * Spinner entries: an "All" placeholder first, then one material per distinct subject.
     */
    private val fillList = arrayListOf<Material>()
    /**
     * Every material received, used as the source for each filter pass.
     */
    private val subList = arrayListOf<Material>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_material, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.title_materials)
        setUp()
    }

    /**
     * The list gets data only through the selected spinner entry, never straight from the loaded
     * materials.
     */
    override fun setUp() {
        view?.findViewById<RecyclerView>(R.id.rv_material)?.adapter = adapter
        adapter.callBack = this

        view?.findViewById<Spinner>(R.id.spinner_material_fill)?.adapter = spinnerFillAdapter

        presenter.getMaterials()
        view?.findViewById<Spinner>(R.id.spinner_material_fill)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                // Filters by the subject of the chosen entry. Position 0 is the "All" placeholder,
                // which filter treats as no filter.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    filter(spinnerFillAdapter.getData(position).subject)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
    }

    /**
     * Makes the list visible and rebuilds the filter entries; an exception thrown on the way is
     * caught here.
     */
    override fun addItems(list: ArrayList<Material>) {
        try {

            view?.findViewById<RecyclerView>(R.id.rv_material)
                ?.visibility = View.VISIBLE
            loadFilter(list)

        } catch (e: Exception) {

        }
    }

    private fun loadFilter(response: ArrayList<Material>) {
        // Replaces, not appends, so a reload does not duplicate rows.
        subList.clear()
        subList.addAll(response)
        fillList.clear()
        // The placeholder sits at position 0, so the spinner's initial selection lists every
        // material.
        fillList.add(Material("All", "All", "All", "All"))
        // distinctBy keeps the first material of each subject; only its subject text is used.
        fillList.addAll(response.distinctBy { it.subject })
        spinnerFillAdapter.addItems(fillList)
    }

    private fun filter(text: String) {
        val filteredlist = ArrayList<Material>()

        if (text == "All") {
            for (item in subList) {
                filteredlist.add(item)
            }
        } else {
            // Matching uses contains, so choosing "Math" also keeps a material whose subject is
            // "Mathematics".
            for (item in subList) {
                // Case-insensitive match on the subject.
                if (item.subject.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                    filteredlist.add(item)
                }
            }
        }
        // The adapter receives a fresh list, which also refreshes its context and colours.
        adapter.addItems(requireContext(), filteredlist)
    }


    override fun showServerErrorResponse(message: String) {
        view?.findViewById<RecyclerView>(R.id.rv_material)?.let {
            it.showSnackeBar(
                message
            )
        }
    }

    override fun showPrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    /**
     * Called from the adapter's button with the material's stored file path and the button itself,
     * both of which are passed on to DownloadManagerHelper.
     */
    override fun downloadFile(url: String, downBtn: TextView) {
        try {
            val directory = AppConstants.STUDY_MATERIAL_PATH
            val manager = DownloadManagerHelper(requireContext())
            manager.startDownloading(directory, url, downBtn)
        } catch (e: Exception) {
        }
    }

    /**
     * Receives the cleaned file name that the adapter found in the materials folder.
     */
    override fun openFile(title: String) {
        try {
            val manager = DownloadManagerHelper(requireContext())
            val directory = AppConstants.STUDY_MATERIAL_PATH
            manager.openFile(title, directory)
        } catch (e: Exception) {
        }
    }

    /**
     * After detach the adapter's callback is null, so its open and download calls are skipped
     * instead of reaching this fragment.
     */
    override fun onDetach() {
        super.onDetach()
        adapter.callBack = null
    }

}
