/*
 * Shows the stored user's name and photo, and turns taps on six menu rows into ARG_ codes for the
 * host activity. onAttach makes sure the host implements OnProfileInteractionListener.
 * onViewCreated then calls setUp, which reads SharedPrefManager and wires the click handlers. The
 * injected presenter receives this fragment as its view.
 */
package com.rentatec.etlabschool.ui.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A simple [Fragment] subclass.
 *
 */
class ProfileFragment : BasePresenterFragment<ProfileContract.Presenter>(),ProfileContract.View {
    /**
     * Koin builds the presenter lazily, on first access, and passes this fragment as the parameter
     * of its definition.
     */
    override val presenter: ProfileContract.Presenter by inject {
        parametersOf(this)
    }
    val preference : SharedPrefManager by inject()
    /**
     * Set in onAttach and cleared in onDetach. Clicks that arrive while it is null are dropped by
     * the safe calls in setUp.
     */
    private var listener : OnProfileInteractionListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp runs here, after the view exists, because every lookup in it goes through
        // requireView(). That call throws before onCreateView has returned a view.
        setUp()
    }

    /**
     * item carries one of the ARG_ codes, not a list index.
     */
    interface OnProfileInteractionListener{
        fun onProfileItemClicked(item:Int)
    }

    override fun setUp() {
        // The name and image share one try block. A failure in either ends this block, but the
        // click wiring below still runs.
        try {
            requireView().findViewById<TextView>(R.id.profile_name)?.text = preference.userProName
            // An empty userImg skips the Picasso load, so the CircleImageView keeps the image it
            // already shows.
            if(preference.userImg.isNotEmpty()) {
                Picasso.with(requireContext()).load(preference.userImg)
                    .into(requireView().findViewById<CircleImageView>(R.id.user_img))
            }
        }catch (e:Exception){}
        // Each row sends one fixed ARG_ code. If a row is not in the layout, the safe call leaves
        // it unwired.
        requireView().findViewById<LinearLayout>(R.id.view_profile_btn)?.setOnClickListener {
            listener?.onProfileItemClicked(ARG_VIEW_PROFILE)
        }
        requireView().findViewById<LinearLayout>(R.id.calendar_btn)?.setOnClickListener {
            listener?.onProfileItemClicked(ARG_CALENDAR)
        }
        requireView().findViewById<LinearLayout>(R.id.todo_btn)?.setOnClickListener {
            listener?.onProfileItemClicked(ARG_TODO)
        }
        requireView().findViewById<LinearLayout>(R.id.msg_btn)?.setOnClickListener {
            listener?.onProfileItemClicked(ARG_MSG)
        }
        requireView().findViewById<LinearLayout>(R.id.change_pwd)?.setOnClickListener {
            listener?.onProfileItemClicked(ARG_PWD)
        }
        requireView().findViewById<LinearLayout>(R.id.logout_btn)?.setOnClickListener {
            listener?.onProfileItemClicked(ARG_LOGOUT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context that implements the listener is accepted. Any other host makes attach
        // fail with a RuntimeException.
        if (context is OnProfileInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops the fragment from calling a host it is no longer attached
        // to.
        listener = null
    }

    override fun closePage() {
        super.closePage()
    }
}
