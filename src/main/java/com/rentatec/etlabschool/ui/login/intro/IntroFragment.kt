/*
 * Shows the first login screen and passes its start button click to the host activity. onAttach
 * requires the host to implement OnFragmentInteractionListener and keeps it until onDetach, so
 * clicks reach the host only while attached. After the view is inflated, setUp shows a no-network
 * alert when needed and wires the button.
 */
package com.rentatec.etlabschool.ui.login.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.tapadoo.alerter.Alerter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class IntroFragment : BasePresenterFragment<IntroContract.Presenter>(), IntroContract.View {

    private var listener: OnFragmentInteractionListener? = null
    override val presenter:IntroContract.Presenter by inject{parametersOf(this)}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp looks up the button in the inflated view, so it must run here and not earlier.
        setUp()
    }

    override fun setUp() {
        checkConnectivity()
        // view is non-null here because setUp is called from onViewCreated, and the nullable type
        // lets a layout without the button pass.
        val button:Button? = view!!.findViewById(R.id.get_start_btn)
        button?.setOnClickListener {
            // After onDetach the listener is null, so a late click does nothing.
            listener?.onGetStartClicked()
        }

    }

    private fun checkConnectivity() {
        // This repeats the host activity's connectivity check, with the same alert text.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Failing at attach time surfaces a wrong host at once, rather than at the first
            // click.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onGetStartClicked()
    }
}
