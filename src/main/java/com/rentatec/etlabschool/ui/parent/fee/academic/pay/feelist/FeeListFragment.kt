/*
 * Shows payable fees as grouped lists, lets the user pick some and hands the chosen ones to the
 * host activity on confirm. setUp attaches the adapter, asks the presenter for fees and keeps the
 * list hidden until an addItems call arrives. Picking a batch in the spinner requests that batch's
 * fees, which replace the list and reset the running total. The adapter is given this fragment as
 * its listener, and the overridden callbacks grow or shrink the total text and show or hide the
 * confirm bar. The host must implement CallBack and is told to clear on every pause.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.academic.pay.Fee
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicSpinnerAdapter
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showToast

import kotlinx.android.synthetic.main.fragment_fee_list.view.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FeeListFragment : BasePresenterFragment<FeeListContract.Presenter>(), FeeListContract.View,
    FeeListAdapter.FeeListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; calls made while it is null are
     * skipped.
     */
    private var listener: CallBack? = null
    override val presenter: FeeListContract.Presenter by inject { parametersOf(this) }
    private val adapter: FeeListAdapter by inject { parametersOf(this) }
    private val selectIds = ArrayList<FeeCollection>()
    private val preference: SharedPrefManager by inject()
    /**
     * Koin resolves this lazily on first use in setUp, by which point requireActivity can return
     * the host.
     */
    private val spinnerAdapter: AcademicSpinnerAdapter by inject { parametersOf(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_fee_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        this.requireView().rv_fee_list?.let {
            it.adapter = adapter
        }
        adapter.setFeeListener(this)
        // The list stays hidden from here until an addItems overload makes it visible.
        presenter.getFees()
        this.requireView().rv_fee_list?.let {
            it.visibility = View.GONE
        }

        this.requireView().academic_confirm_btn?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val selectItems = adapter.getSelectedItems()
                    if (selectItems.isEmpty()) {
                        this@FeeListFragment.requireView().rv_fee_list?.let {
                            it.showToast("Please Select At lest One Fee")
                        }
                    } else {
                        // Selections go to the host unless clgId is 1 and classType is 2 together;
                        // in that case the click does nothing.
                        if (preference.clgId != 1 || preference.classType != 2) {
                            listener?.onFeeConfirm(selectItems)
                        }
                    }
                }


            })
        }

        this.requireView().spinner_batch?.adapter = spinnerAdapter

        this.requireView().spinner_batch?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each selection asks for that batch's fees by the chosen Batch id.
                presenter.getFees(spinnerAdapter.getItem(position).id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    override fun confirmVisible(visible: Boolean) {
        if (visible) {
            this.requireView().academic_confirm_layout?.visibility = View.VISIBLE
        } else {
            this.requireView().academic_confirm_layout?.visibility = View.GONE

        }
    }

    override fun addAmount(amount: Int) {
        // An empty total means this is the first amount, so it is shown as is; otherwise the text
        // is parsed and summed as a Double, e.g. "150.0" plus 50 gives "200.0".
        if (this.requireView().total_pay_amount?.text == "") {
            this.requireView().total_pay_amount?.text = amount.toString()
        } else {
            val total = this.requireView().total_pay_amount?.text.toString()
                .toDouble() + amount.toDouble()
            this.requireView().total_pay_amount?.text =
                total.toString()
        }
    }

    override fun minAmount(amount: Int) {
        // A total that parses to 0.0 is replaced by the amount; otherwise the amount is subtracted
        // as a Double, e.g. "200.0" minus 50 gives "150.0".
        if (this.requireView().total_pay_amount?.text.toString().toDouble() == 0.0) {
            this.requireView().total_pay_amount?.text = amount.toString()
        } else {
            val total = this.requireView().total_pay_amount?.text.toString()
                .toDouble() - amount.toDouble()
            this.requireView().total_pay_amount?.text =
                total.toString()
        }
    }

    override fun onPayBtnClick(fees: ArrayList<Fee>) {
        // Rebuilds the id and balance pairs from scratch on each call; a fee whose pair throws
        // while being built is skipped.
        selectIds.clear()
        fees.forEach {
            try {
                selectIds.add(FeeCollection(it.id, it.balance))
            } catch (e: Exception) {

            }
        }

    }

    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    interface CallBack {
        fun onFeeConfirm(list: ArrayList<FeeCollection>)
        fun onFeeConfirmFedPay(list: ArrayList<FeeCollection>)
        fun onFeeClear()
    }

    override fun showServerErrorResponse(message: String) {
        this.requireView().rv_fee_list?.let {
            it.showSnackeBar(message)
        }
    }

    override fun showProgress() {
        this.requireView().progress_bar?.let {
            it.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        this.requireView().progress_bar?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * This load also fills the batch spinner, and unlike the other overload it does not clear
     * existing adapter data or the total.
     */
    override fun addItems(list: ArrayList<ArrayList<Fee>>, spinnerList: ArrayList<Batch>) {
        this.requireView().rv_fee_list?.let {
            it.visibility = View.VISIBLE
        }
        loadBatchSpinner(spinnerList)
        adapter.addItems(requireContext(), list)
    }

    override fun addItems(list: ArrayList<ArrayList<Fee>>) {
       // Any exception during the reload is swallowed, so the screen stays as it was at the step
       // that failed.
       try {
           this.requireView().rv_fee_list?.let {
               it.visibility = View.VISIBLE
           }
           // Another batch starts with nothing chosen.
           adapter.clearData()
           // Empty text makes the next addAmount take its first-amount branch.
           this.requireView().total_pay_amount?.text = ""
           confirmVisible(false)
           adapter.addItems(requireContext(), list)
       }catch (e: Exception){

       }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not a CallBack fails at once with a RuntimeException.
        if (context !is CallBack) {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Drops the adapter's reference to this fragment so no callback reaches it after detach.
        adapter.setFeeListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen discards the adapter's data and tells the host to clear through
        // onFeeClear.
        adapter.clearData()
        listener?.onFeeClear()
    }

    private fun loadBatchSpinner(list: ArrayList<Batch>) {
        spinnerAdapter.addItems(list)
    }
}
