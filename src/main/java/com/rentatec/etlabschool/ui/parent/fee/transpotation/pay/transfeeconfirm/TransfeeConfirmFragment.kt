/*
 * Shows the monthly fee rows for whichever of two transport terms were flagged, sums what is still
 * due and passes the flags to the host when Pay is tapped. The flags arrive as fragment arguments.
 * setUp hides the card of each unflagged term and asks the presenter for the fee list, and
 * addItems then builds the rows for the flagged terms in code. Errors, progress and results all go
 * through the current view, so callbacks that arrive after the view is gone have no effect.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeeconfirm

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.transportation.pay.Term
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val ARG_TERM1 = "term1"
private const val ARG_TERM2 = "term2"

/**
 * Shows the months of the chosen transport terms (1 chosen, 0 not) and the amount due for them;
 * Pay hands the choice to the host. The host activity must implement OnFragmentInteractionListener.
 */
class TransfeeConfirmFragment : BasePresenterFragment<TransfeeConfirmContract.Presenter>(),
    TransfeeConfirmContract.View {

    private var listener: OnFragmentInteractionListener? = null

    override val presenter: TransfeeConfirmContract.Presenter by inject { parametersOf(this) }

    /**
     * Only the value 1 selects a term; getInt yields 0 when the key is absent, and any value other
     * than 1 hides that term.
     */
    private var term1: Int = 0
    private var term2: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            term1 = it.getInt(ARG_TERM1)
            term2 = it.getInt(ARG_TERM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transfee_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp runs here rather than in onCreateView because it calls requireView(), which needs
        // the view to exist; the fees are therefore reloaded each time the view is created.
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.transportation_fee)
        requireView().findViewById<CardView>(R.id.term_1)?.visibility = if (term1 == 1) View.VISIBLE else View.GONE
        requireView().findViewById<CardView>(R.id.term_2)?.visibility = if (term2 == 1) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.trans_pay_btn)?.setOnClickListener {
            // Passes only the flags, not amounts; after onDetach the listener is null, so a tap
            // does nothing.
            listener?.onConfirmTermSelected(term1, term2)
        }
        presenter.getFees()
    }

    @SuppressLint("SetTextI18n")
    override fun addItems(boarding: String?, term1: ArrayList<Term>?, term2: ArrayList<Term>?) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.boarding_point)?.text = "Boarding Point : ${boarding ?: ""}"
        var total = 0
        try {
            // The parameters shadow the fields, hence this.term1 and this.term2 for the flags.
            // Example: term 1 flagged with balances 500 and 0, and term 2 flagged with 250, gives
            // Total Due : 750.
            if (this.term1 == 1) total += loadTerm(view.findViewById(R.id.layout_term_1), term1 ?: ArrayList())
            if (this.term2 == 1) total += loadTerm(view.findViewById(R.id.layout_term_2), term2 ?: ArrayList())
        } catch (ex: Exception) {
            showServerErrorResponse("Server Error")
        }
        view.findViewById<TextView>(R.id.total_amount)?.text = "Total Due : $total"
    }

    /**
     * Fills layout with one row per month (month, amount, paid, due) and returns the due total.
     */
    private fun loadTerm(layout: LinearLayout?, term: ArrayList<Term>): Int {
        var total = 0
        // Clearing first keeps a second load from duplicating rows.
        layout?.removeAllViews()
        term.forEach { item ->
            val row = LinearLayout(context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Margins are in pixels; because each cell has width 0, the four cells share the row
            // width by weight in the ratio 4:4:2:3.
            params.setMargins(20, 20, 20, 20)
            row.layoutParams = params
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER
            row.addView(cell(item.month, 4F, Color.BLACK))
            row.addView(cell(item.amount, 4F, Color.BLACK))
            row.addView(cell(item.paid, 2F, Color.BLACK))
            val due = item.balance.toInt()
            // Only a positive due is red; zero or negative balances stay black but still add to
            // the total.
            row.addView(cell(item.balance, 3F, if (due > 0) Color.RED else Color.BLACK))
            total += due
            layout?.addView(row)
        }
        return total
    }

    private fun cell(text: String, weight: Float, color: Int): TextView {
        val textView = TextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
        // This Float setter takes scaled pixels.
        textView.textSize = 16f
        textView.text = text
        textView.setTextColor(color)
        textView.gravity = Gravity.CENTER
        return textView
    }

    override fun showServerErrorResponse(message: String) {
        view?.findViewById<Button>(R.id.trans_pay_btn)?.showToast(message)
    }

    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    interface OnFragmentInteractionListener {
        fun onConfirmTermSelected(term1: Int, term2: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive the choice.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(term1: Int, term2: Int) = TransfeeConfirmFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TERM1, term1)
                putInt(ARG_TERM2, term2)
            }
        }
    }
}
