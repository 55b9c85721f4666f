/*
 * Hosts the school-picking step of login. It asks the presenter for schools, shows them through
 * the adapter, tracks the school the user picks and hands it to the host activity when Next is
 * pressed. The adapter reports clicks through SchoolCallBack, and the presenter answers through
 * the contract's View methods. The hosting context must implement OnNextClickListener, or
 * attaching throws.
 */
package com.rentatec.etlabschool.ui.login.schoollist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.login.Schools
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showToast
import kotlinx.android.synthetic.main.fragment_school_list.view.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SchoolListFragment : BasePresenterFragment<SchoolListContract.Presenter>(),
    SchoolListContract.View, SchoolListAdapter.SchoolCallBack {

    private var listener: OnNextClickListener? = null
    override val presenter: SchoolListContract.Presenter by inject { parametersOf(this) }

    private val adapter: SchoolListAdapter by inject { parametersOf(this) }

    /**
     * An empty name means no school has been picked yet; the Next button checks only this field.
     */
    private var school = ""
    private var schoolId = -1
    private var baseUrl = ""
    /**
     * Holds the same Schools objects as the adapter, so flags changed here show in the adapter's
     * rows.
     */
    private val schoolList = ArrayList<Schools>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_school_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {

        // Hidden until addSchools delivers data and makes it visible.
        requireView().rv_school?.visibility = View.GONE
        requireView().rv_school?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        requireView().rv_school?.adapter = adapter
        // Registered before the fetch starts, so rows shown after a response can report clicks.
        adapter.setCallBack(this)
        presenter.getSchools()

        requireView().next_btn?.setOnClickListener {
            // Blocks Next with a toast until a school has been picked.
            if (school == "") {
                requireView().next_btn.showToast(getString(R.string.select_school))
            } else {
                // Passes the name, id and base URL stored by onSchoolSelected.
                listener?.onNextClicked(school, schoolId, baseUrl)
            }
        }
    }

    override fun onSchoolSelected(selectedSchool: Schools) {
        school = selectedSchool.school_name
        schoolId = selectedSchool.school_id
        baseUrl = selectedSchool.base_url
        // Keeps a single selection by matching ids: picking id 7 sets the flag on id 7 and clears
        // it on every other school.
        for (s in schoolList) {
            s.is_selected = s.school_id == schoolId
        }
        // Redraws all rows so each radio button rebinds to its updated is_selected flag.
        adapter.notifyDataSetChanged()
    }

    /**
     * callback methods
     */
    override fun addSchools(schools: ArrayList<Schools>) {
        // Resets the selection on every new list, so a pick from an earlier list cannot be sent
        // with Next.
        school = ""
        schoolId = -1
        baseUrl = ""
        requireView().rv_school?.visibility = View.VISIBLE
        adapter.addItems(schools)
        // Refilled with the same item objects given to the adapter, so onSchoolSelected updates
        // what the rows show.
        schoolList.clear()
        schoolList.addAll(schools)
    }

    override fun showServerErrorResponse(message: String) {
        requireView().rv_school?.showToast(message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnNextClickListener; any other context throws here.
        if (context is OnNextClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun showProgress() {
        requireView().progress_bar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().progress_bar?.visibility = View.GONE
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so Next presses afterwards reach no host.
        listener = null
    }

    interface OnNextClickListener {
        fun onNextClicked(
            school: String,
            schoolId: Int,
            baseUrl: String
        )
    }
}
