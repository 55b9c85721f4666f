/*
 * Shows the student's profile. Once the view exists, setUp sets the title, loads any saved user
 * image with Picasso and asks the injected presenter for the student. The presenter then calls
 * back showPrograss, showData or showServerErrorResponse, and hidePrograss. The synthetic views
 * from fragment_view_profile are reached with safe calls, so a callback that arrives after the
 * view is gone does nothing.
 */
package com.rentatec.etlabschool.ui.viewprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.profile.Profile
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showToast
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_view_profile.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ViewProfileFragment: BasePresenterFragment<ViewProfileContract.Presenter>() , ViewProfileContract.View{

    override val presenter : ViewProfileContract.Presenter by inject { parametersOf(this) }
    val preference : SharedPrefManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_profile,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp runs here and not in onCreateView because the synthetic view properties need the
        // fragment's view to exist.
        setUp()
    }
    override fun setUp() {
        activity?.setTitle(getString(R.string.profile))

        // An empty stored path means there is no image, and Picasso rejects an empty path, so the
        // load is skipped.
        if(preference.userImg.isNotEmpty()){
            Picasso.with(requireContext())
                .load(preference.userImg)
                .into(view_profile_image)
        }

        presenter.getStudent()

    }

    override fun showServerErrorResponse(message: String) {
        // The toast goes through the image view, so if the view is gone nothing is shown.
        view_profile_image?.showToast(message)
    }

    override fun showData(student: Profile) {
        // Each label that exists gets the matching Profile field.
        view_current_class?.text = student.current
        view_name?.text= student.name
        view_admno?.text = student.admission_no
        view_father_name?.text = student.father_name
        view_father_mob?.text = student.phone_father
        view_mother?.text= student.mother_name
        view_mother_mob?.text = student.phone_mother
        view_present_address?.text = student.present_address
        view_permanent_address?.text = student.permanent_address
        view_phone_home?.text = student.phone_home
    }

    override fun showPrograss() {
        progress_bar?.visibility= View.VISIBLE
    }

    override fun hidePrograss() {
        // GONE also frees the space the bar took in the layout.
        progress_bar?.visibility= View.GONE
    }

}
