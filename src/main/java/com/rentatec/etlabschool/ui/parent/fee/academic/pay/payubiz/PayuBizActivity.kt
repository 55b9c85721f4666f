/*
 * Drives one PayUbiz payment and then closes itself. setUp asks the presenter to confirm the fee
 * heads from the intent. loadPayment runs the gateway with the collection id and amount the server
 * returned and passes the outcome back. Then showPaymentResult or errorResponse shows the message,
 * sets the result and finishes. The progress bar stays visible from the confirm request until the
 * server answers the outcome.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.payubiz

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.ui.base.BasePresenterActivity
import kotlinx.android.synthetic.main.activity_payu.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import payment.PayuGateway
import java.util.ArrayList

/**
 * Intent extra key under which callers put the FeeCollection list.
 */
private const val ARG_LIST = "list"

/**
 * Pays the selected academic fee heads through PayUbiz: the server confirms them and opens a
 * collection, the gateway takes the payment, and its outcome goes back to the server. The result
 * is RESULT_OK only when the gateway reported the collection paid.
 */
class PayuBizActivity : BasePresenterActivity<PayuBizContract.Presenter>(), PayuBizContract.View {

    override val presenter: PayuBizContract.Presenter by inject<PayuBizContract.Presenter> { parametersOf(this) }

    var list = ArrayList<FeeCollection>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payu)
        setUp()
    }

    override fun setUp() {
        title = getString(R.string.payu_biz)
        // A missing extra becomes an empty list, which is still sent for confirmation.
        list = intent.getParcelableArrayListExtra<FeeCollection>(ARG_LIST) ?: ArrayList()
        pay_status?.text = getString(R.string.payment_processing)
        presenter.getFeeConfirm(list)
    }

    override fun loadPayment(collectionId: String, amount: String) {
        pay_status?.text = getString(R.string.payment_amount, amount)
        // The outcome is passed on whether paid or not, so the server gets the attempt either way.
        val outcome = PayuGateway.pay(amount, collectionId)
        presenter.sendPaymentResponse(outcome)
    }

    override fun showPaymentResult(paid: Boolean) {
        val message = getString(if (paid) R.string.payment_success else R.string.payment_failed)
        pay_status?.text = message
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        setResult(if (paid) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun showProgress() {
        progress_bar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress_bar?.visibility = View.GONE
    }

    /**
     * Ends the screen on any failure with RESULT_CANCELED. This includes the server refusing to
     * record a gateway payment that went through.
     */
    override fun errorResponse(response: String) {
        pay_status?.text = response
        Toast.makeText(this, response, Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
