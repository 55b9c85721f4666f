/*
 * Shows the fee screen and turns taps on its four buttons into codes 0 to 3, which it hands to the
 * hosting activity through CallBack. The host must implement CallBack, which onAttach checks.
 * onDetach clears the reference, so taps after detach do nothing. setUp runs from onViewCreated
 * because it looks up views in the inflated layout. When the stored clgId is non-zero, the
 * transport fee section is hidden.
 */
package com.rentatec.etlabschool.ui.parent.fee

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
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FeeFragment : BasePresenterFragment<FeeContract.Presenter>(), FeeContract.View {

    /**
     * Koin builds the presenter and passes this fragment as its parameter, so the presenter holds
     * the fragment as its view.
     */
    override val presenter: FeeContract.Presenter by inject<FeeContract.Presenter> { parametersOf(this) }

    private val preference : SharedPrefManager by inject()

    private var listener: CallBack? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fee, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {

        activity?.setTitle(getString(R.string.fee))

        // Only a clgId of 0 keeps the transport block visible; for example, a clgId of 5 sets it
        // to GONE.
        if(preference.clgId != 0){
            view!!.findViewById<LinearLayout>(R.id.transport_fee_view)?.visibility = View.GONE
        }

        // academic_pay_btn sends 0, academic_view_receipt sends 1, trance_pay sends 2 and
        // trance_view_receipt sends 3; the host decides what each code opens.
        view!!.findViewById<TextView>(R.id.academic_pay_btn)?.setOnClickListener {
            listener?.loadPaymentPages(0)
        }

        view!!.findViewById<TextView>(R.id.academic_view_receipt)?.setOnClickListener {
            listener?.loadPaymentPages(1)
        }

        view!!.findViewById<TextView>(R.id.trance_pay)?.setOnClickListener {
            listener?.loadPaymentPages(2)
        }

        view!!.findViewById<TextView>(R.id.trance_view_receipt).setOnClickListener {
            listener?.loadPaymentPages(3)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a RuntimeException at attach time if the host does not implement CallBack.
        if (context is CallBack) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface CallBack {
        fun loadPaymentPages(position: Int)
    }

}
