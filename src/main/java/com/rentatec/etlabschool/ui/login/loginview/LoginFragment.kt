/*
 * Shows the login screen for one school, collects a username and password, and hands them to the
 * presenter together with the base URL the fragment was created with. The school name, id and base
 * URL arrive in the arguments Bundle built by newInstance and are read in onCreate, before setUp
 * runs from onViewCreated. The presenter calls back into the View methods to toggle the progress
 * bar, show messages, or pass the logged-in user and students. On success those are written to
 * SharedPrefManager before the host's goToMain is called. The host activity must implement
 * OnFinishListener, which is checked in onAttach.
 */
package com.rentatec.etlabschool.ui.login.loginview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.login.Student
import com.rentatec.etlabschool.data.model.login.User
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.tapadoo.alerter.Alerter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Keys shared by newInstance and onCreate; both must use the same strings for the arguments to
 * round-trip.
 */
private const val ARG_SCHOOL = "school"
private const val ARG_SCHOOL_ID = "school_id"
private const val ARG_BASE_URL = "base_url"

class LoginFragment : BasePresenterFragment<LoginViewContract.Presenter>(), LoginViewContract.View {
    private var listener: OnFinishListener? = null
    /**
     * Koin passes this fragment as the presenter's constructor parameter, so the presenter holds
     * the fragment as its view.
     */
    override val presenter: LoginViewContract.Presenter by inject{parametersOf(this)}
    private val preferences: SharedPrefManager by inject()

    /**
     * Defaults apply when there are no arguments; schoolId stays -1 only then, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private var school: String = ""
    private var schoolId : Int = -1
    private var baseUrl : String = ""


    companion object {

        /**
         * Values go through the arguments Bundle so they survive the system recreating the
         * fragment, which a constructor parameter would not.
         */
        fun newInstance(school:String, schoolId:Int, baseUrl:String): LoginFragment {
            val args = Bundle()
            args.putString(ARG_SCHOOL, school)
            args.putInt(ARG_SCHOOL_ID, schoolId)
            args.putString(ARG_BASE_URL, baseUrl)
            val fragment = LoginFragment()
            fragment.arguments=args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            school = it.getString(ARG_SCHOOL)?: ""
            schoolId = it.getInt(ARG_SCHOOL_ID)
            baseUrl = it.getString(ARG_BASE_URL)?: ""
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        // view!! throws if called while no view exists; here setUp is reached from onViewCreated,
        // after the layout is inflated.
        view!!.findViewById<TextView>(R.id.login_view_name)?.let {
            it.text = school
        }

        // Only shows a warning; the login button stays usable and a request can still be sent
        // while offline.
        checkConnectivity()

        view!!.findViewById<Button>(R.id.login_btn)?.setOnClickListener {
            // The username is checked first, so with both fields empty only the username message
            // appears; only an exact empty string fails, and spaces pass.
            if (view!!.findViewById<EditText>(R.id.user_email)?.text.toString() =="") {
                showValidation(R.string.enter_username)
            } else if (view!!.findViewById<EditText>(R.id.user_password)?.text.toString() =="") {
                showValidation(R.string.enter_password)
            } else {
                // Both fields are read again at click time, so the values sent are whatever the
                // fields hold at that moment.
                checkLogin(view!!.findViewById<EditText>(R.id.user_email)?.text.toString(),
                    view!!.findViewById<EditText>(R.id.user_password)?.text.toString())
            }
        }
    }

    private fun checkLogin(username: String, password: String) {
        presenter.onClickLoginBtn(username, password, baseUrl)
    }

    /**
     * The snackbar is anchored on the email field; if that field is not found, no message is
     * shown.
     */
    override fun showValidation(msg: Int) {
        view!!.findViewById<EditText>(R.id.user_email)?.let {
            it.showSnackeBar(msg)
        }
    }

    override fun storeUserDetails(user: User, students: ArrayList<Student>) {
        preferences.setLogin(
            user.access_token,
            user.type,
            user.user_name,
            user.password,
            school,
            schoolId,
            students
        )
        // The first student becomes the default; with two students returned, students[0] is stored
        // and the second stays only in the list passed to setLogin.
        if (students.size > 0) {
            preferences.setDefaultStudent(
                students[0].id,
                students[0].name,
                students[0].current_class,
                students[0].img_url,
                students[0].class_type,
                students[0].base_url
            )
        }
        else{
            // With no students, blank strings and class type -1 are stored so that the
            // default-student entries are overwritten rather than left over from an earlier login.
            preferences.setDefaultStudent(
                "",
                "",
                "",
                "",
                -1,
                ""
            )
        }
        // listener is null after onDetach, so a response arriving after detach stores the data but
        // skips navigation.
        listener?.goToMain()
    }

    override fun showServerErrorResponse(message: String) {
        view!!.findViewById<EditText>(R.id.user_email)?.let {
            it.showSnackeBar(message)
        }
    }

    private fun checkConnectivity() {
        // The Alerter is attached to the host activity, so it stays visible over whatever fragment
        // the activity shows.
        if (!ValidCheckHelper(requireContext()).isNetworkAvailable()) {
            Alerter.create(requireActivity())
                .setTitle("No Internet Connection")
                .setText("Please Turn On Your Internet Connection")
                .setBackgroundColorRes(R.color.colorError)
                .enableVibration(true)
                .setIcon(R.drawable.ic_cry)
                .show()
        }
    }

    override fun showPrograss() {
        view!!.findViewById<ProgressBar>(R.id.progress_bar)?.let {
            it.visibility = View.VISIBLE
        }
    }

    override fun hidePrograss() {
        view!!.findViewById<ProgressBar>(R.id.progress_bar)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * A host that does not implement OnFinishListener makes attaching throw, so the problem shows
     * at attach time rather than when goToMain is needed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnFinishListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    /**
     * Implemented by the host activity to leave the login screen once the credentials are stored.
     */
    interface OnFinishListener {
        fun goToMain()
    }
}
