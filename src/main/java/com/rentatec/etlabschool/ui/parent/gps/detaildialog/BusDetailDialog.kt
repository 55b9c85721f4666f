/*
 * Shows one bus's details in a dialog and lets the user open the phone dialer for the driver or
 * assistant. newInstance packs eight strings into the fragment's arguments Bundle, and onCreate
 * copies them back into nullable fields. onViewCreated then calls setUp, which writes those fields
 * into the inflated layout and attaches the two call-button listeners. Each listener builds an
 * ACTION_DIAL intent from its matching mobile number as a "tel" URI. Koin injects the presenter,
 * passing this dialog as its view.
 */
package com.rentatec.etlabschool.ui.parent.gps.detaildialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BaseDialogFragment
import com.rentatec.etlabschool.utils.showToast
import kotlinx.android.synthetic.main.dialog_detail_bus.view.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

// Argument keys for the values passed through newInstance
private const val ARG_BUS = "bus_old"
private const val ARG_STATUS = "status"
private const val ARG_SPEED = "speed"
private const val ARG_ROUTE = "route"
private const val ARG_DRIVER = "driver"
private const val ARG_DRIVER_MOB = "drivermob"
private const val ARG_ASSISTANT = "asistence"
private const val ARG_ASSISTANT_MOB = "asistencemob"

/**
 * Use the [BusDetailDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class BusDetailDialog : BaseDialogFragment<BusDetailContract.Presenter>(),BusDetailContract.View {
    /**
     * Each field stays null until onCreate copies it from the arguments, and a key absent from the
     * Bundle leaves its field null.
     */
    private var bus: String? = null
    private var status: String? = null
    private var speed: String? = null
    private var route: String? = null
    private var driver: String? = null
    private var assistent: String? = null
    private var driverMob:String? = null
    private var assistentMob:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading from arguments rather than constructor values keeps the data when the system
        // re-creates the fragment, since arguments are restored with it; with no arguments every
        // field stays null.
        arguments?.let {
            bus = it.getString(ARG_BUS)
            status = it.getString(ARG_STATUS)
            speed = it.getString(ARG_SPEED)
            route = it.getString(ARG_ROUTE)
            driver = it.getString(ARG_DRIVER)
            driverMob = it.getString(ARG_DRIVER_MOB)
            assistent = it.getString(ARG_ASSISTANT)
            assistentMob = it.getString(ARG_ASSISTANT_MOB)
        }
    }

    /**
     * attachToRoot is false because the fragment machinery attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_detail_bus, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp must run after the view exists, because it reaches every widget through the
        // fragment's view property.
        setUp()
    }

    override fun setUp() {
        // If the view is absent nothing is bound; inside apply, the synthetic properties resolve
        // children of this root, so a speed of "40" displays as "40 km/h".
        view?.apply {
            tv_bus?.text = "Bus : $bus"
            tv_status?.text = status
            tv_speed?.text = "$speed km/h"
            tv_route?.text = route
            tv_driver?.text = driver
            tv_driver_assistant?.text = assistent
            call_driver?.setOnClickListener {
                try {
                    // An empty number shows a toast instead of opening the dialer, as does a
                    // failure to start the dialer.
                    if(driverMob!=""){
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call, so no call permission is involved.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", driverMob, null))
                        // When the fragment is detached, context is null and no activity starts.
                        this@BusDetailDialog.context?.startActivity(intent)
                    }else{
                        tv_bus?.showToast("Sorry, Contact Number Not Available")
                    }
                }catch (E:Exception){
                    tv_bus?.showToast("Sorry, Unable To Open The Dialer")
                }
            }
            // Same flow as the driver button, but it uses assistentMob.
            call_driver_assistant?.setOnClickListener {
                try {
                    if(assistentMob!=""){
                        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", assistentMob, null))
                        this@BusDetailDialog.context?.startActivity(intent)
                    }else{
                        tv_bus?.showToast("Sorry, Contact Number Not Available")
                    }
                }catch (E:Exception){
                    tv_bus?.showToast("Sorry, Unable To Open The Dialer")
                }
            }


        }
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment BusDetailDialog.
         */
        @JvmStatic
        fun newInstance(bus: String, status: String,speed:String,route:String,driver:String,driverMob:String,assistent:String,assistantMob:String) = BusDetailDialog().apply {
            // Each value goes under the same ARG key that onCreate reads, so the keys here and
            // there must stay in step.
            arguments = Bundle().apply {
                putString(ARG_BUS, bus)
                putString(ARG_STATUS, status)
                putString(ARG_SPEED, speed)
                putString(ARG_ROUTE, route)
                putString(ARG_DRIVER, driver)
                putString(ARG_DRIVER_MOB, driverMob)
                putString(ARG_ASSISTANT, assistent)
                putString(ARG_ASSISTANT_MOB, assistantMob)
            }
        }
    }

    /**
     * Koin resolves the presenter lazily on first access and hands this dialog in as the parameter
     * that becomes the presenter's view.
     */
    override val presenter: BusDetailContract.Presenter by inject {
        parametersOf(this)
    }

}
