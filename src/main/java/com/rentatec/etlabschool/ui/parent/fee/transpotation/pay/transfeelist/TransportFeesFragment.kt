/*
 * Shows a student's transport fee for two terms and lets the user pick one or both to pay. setUp
 * resets the choice, asks the presenter for fees and wires the two term cards and the confirm
 * button. The presenter later calls addItems, which draws one row per month into each term's
 * layout and sums that term's balances. A term card can only be selected once its summed balance
 * is above zero, and confirm hands the choice to the host activity as a pair of 1/0 flags.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeelist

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

import java.util.ArrayList

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TransportFeesFragment : BasePresenterFragment<TransFeesContract.Presenter>(), TransFeesContract.View {
    /**
     * The host activity, set in onAttach and cleared in onDetach; while it is null, confirm does
     * nothing even with a term selected.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Koin resolves the presenter lazily on first use and passes this fragment as the definition
     * parameter.
     */
    override val presenter: TransFeesContract.Presenter by inject { parametersOf(this) }
    /**
     * Sum of each term's balances as drawn by addItems; a term whose sum is 0, or not yet loaded,
     * cannot be selected.
     */
    private var term1Total: Int = 0
    private var term2Total: Int = 0

    /**
     * Whether each term card is selected; toggled by taps on its card and read by the confirm
     * button.
     */
    private var termOne: Boolean = false
    private var termTwo: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_transport_fees, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.transportation_fee)
        // A view made again (back from the confirm page) starts with no term chosen and no sums.
        termOne = false; termTwo = false; term1Total = 0; term2Total = 0
        // The fetch starts before the click handlers are set; until addItems runs both totals are
        // 0, so card taps are ignored.
        presenter.getFees()

        // Both cards start with the grey, unselected background.
        requireView().findViewById<CardView>(R.id.term_1)?.setBackgroundResource(R.drawable.card_shape_grey)
        requireView().findViewById<CardView>(R.id.term_2)?.setBackgroundResource(R.drawable.card_shape_grey)

        requireView().findViewById<CardView>(R.id.term_1)?.setOnClickListener {
            // Taps are ignored while term one has nothing due. For example, balances 0 and 0 give
            // a total of 0 and leave the card grey.
            if (term1Total> 0){
                // Each tap flips the selection and swaps the card between the grey and the
                // selected background.
                termOne = if (termOne){
                    requireView().findViewById<CardView>(R.id.term_1)?.setBackgroundResource(R.drawable.card_shape_grey)
                    false
                }else{
                    requireView().findViewById<CardView>(R.id.term_1)?.setBackgroundResource(R.drawable.fee_select_shape)
                    true
                }
            }
        }

        requireView().findViewById<CardView>(R.id.term_2)?.setOnClickListener {
            if (term2Total> 0){
                termTwo = if (termTwo){
                    requireView().findViewById<CardView>(R.id.term_2)?.setBackgroundResource(R.drawable.card_shape_grey)
                    false
                }else{
                    requireView().findViewById<CardView>(R.id.term_2)?.setBackgroundResource(R.drawable.fee_select_shape)
                    true
                }
            }
        }

        requireView().findViewById<Button>(R.id.trans_confirm_btn)?.setOnClickListener {
            // Both terms must be tested before either one alone. For example, only term two
            // selected gives onTermSelected(0, 1).
            when {
                termOne&& termTwo -> listener?.onTermSelected(1, 1)
                termOne -> listener?.onTermSelected(1, 0)
                termTwo -> listener?.onTermSelected(0, 1)
                else -> requireView().findViewById<TextView>(R.id.boarding_point)?.showToast("Please Select At lest One Fee")
            }
        }
    }

    override fun showServerErrorResponse(message: String) {
        requireView().findViewById<Button>(R.id.trans_confirm_btn)?.showToast(message)
    }

    /**
     * requireView throws if the view has been destroyed, so these view calls must only run while
     * it exists.
     */
    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    interface OnFragmentInteractionListener {
        fun onTermSelected(term1: Int, term2: Int)
    }

    /**
     * The host must implement OnFragmentInteractionListener; any other host makes attaching fail
     * with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    /**
     * Called by the presenter with the parsed reply. A missing boarding point shows as empty text.
     * A null term1 throws before either list is drawn, and a null term2 throws after term one is
     * drawn; both cases end in a Server Error message.
     */
    @SuppressLint("SetTextI18n")
    override fun addItems(boarding: String?, term1: ArrayList<Term>?, term2: ArrayList<Term>?) {
        try {
            requireView().findViewById<TextView>(R.id.boarding_point)?.text = "Boarding Point : ${boarding?:""}"

            loaTermOne(term1!!)
            loaTermTwo(term2!!)

        }catch (ex: Exception){
            showServerErrorResponse("Server Error")
            println("================frag============================== ${ex.message}")
        }
    }

    /**
     * Appends one horizontal row per month to layout_term_1, with month, amount, paid and balance
     * columns; rows already in the layout are kept.
     */
    private fun loaTermOne(term1: ArrayList<Term>) {
       try {
           term1.iterator().forEach {term->
               val view = LinearLayout(context)
               // The columns have weights 4, 4, 2 and 3, so with no weight sum set they split the
               // row width as 4/13, 4/13, 2/13 and 3/13.
               val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 12F)
               params.setMargins(20, 20, 20, 20)
               view.layoutParams = params
               view.orientation = LinearLayout.HORIZONTAL
               view.gravity = Gravity.CENTER

               val Month = TextView(context)
               val month_parm = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4F)
               Month.layoutParams = month_parm
               Month.textSize = 16f
               Month.text = term.month
               Month.setTextColor(Color.BLACK)
               Month.gravity = Gravity.CENTER
               view.addView(Month)

               val Amount = TextView(context)
               val amount_parm = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4F)
               Amount.layoutParams = amount_parm
               Amount.textSize = 16f
               Amount.text = term.amount
               Amount.setTextColor(Color.BLACK)
               Amount.gravity = Gravity.CENTER
               view.addView(Amount)

               val paid = TextView(context)
               val paid_parm = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2F)
               paid.layoutParams = paid_parm
               paid.textSize = 16f
               paid.text = term.paid
               paid.setTextColor(Color.BLACK)
               paid.gravity = Gravity.CENTER
               view.addView(paid)

               val due = TextView(context)
               val due_parm = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3F)
               due.layoutParams = due_parm
               due.textSize = 16f
               due.gravity = Gravity.CENTER
               // Balance must be an integer string. Anything else throws, stops the loop and shows
               // Server Error, and the rows drawn so far stay in place. A positive balance is
               // shown in red.
               if (term.balance.toInt() > 0){
                   due.setTextColor(Color.RED)
               }else{
                   due.setTextColor(Color.BLACK)
               }
               due.text = term.balance
               // Running total. For example, balances 500, 0 and 250 give 750. Only setUp zeroes
               // it.
               term1Total += term.balance.toInt()
               view.addView(due)


               requireView().findViewById<LinearLayout>(R.id.layout_term_1).addView(view)
           }
       }catch (ex: Exception){
           showServerErrorResponse("Server Error")
       }
    }

    /**
     * Builds the same rows as loaTermOne, but draws them into layout_term_2 and sums them into
     * term2Total.
     */
    private fun loaTermTwo(term2: ArrayList<Term>) {
        try {
            term2.iterator().forEach {term->
                val view = LinearLayout(context)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 12F)
                params.setMargins(20, 20, 20, 20)
                view.layoutParams = params
                view.orientation = LinearLayout.HORIZONTAL
                view.gravity = Gravity.CENTER

                val Month = TextView(context)
                val month_parm = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4F)
                Month.layoutParams = month_parm
                Month.textSize = 16f
                Month.text = term.month
                Month.setTextColor(Color.BLACK)
                Month.gravity = Gravity.CENTER
                view.addView(Month)

                val Amount = TextView(context)
                val amount_parm = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4F)
                Amount.layoutParams = amount_parm
                Amount.textSize = 16f
                Amount.text = term.amount
                Amount.setTextColor(Color.BLACK)
                Amount.gravity = Gravity.CENTER
                view.addView(Amount)

                val paid = TextView(context)
                val paid_parm = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2F)
                paid.layoutParams = paid_parm
                paid.textSize = 16f
                paid.text = term.paid
                paid.setTextColor(Color.BLACK)
                paid.gravity = Gravity.CENTER
                view.addView(paid)

                val due = TextView(context)
                val due_parm = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3F)
                due.layoutParams = due_parm
                due.textSize = 16f
                due.gravity = Gravity.CENTER
                if (term.balance.toInt() > 0){
                    due.setTextColor(Color.RED)
                }else{
                    due.setTextColor(Color.BLACK)
                }
                due.text = term.balance
                // Adds to the running total that enables the term two card; setUp resets it.
                term2Total += term.balance.toInt()
                view.addView(due)

                requireView().findViewById<LinearLayout>(R.id.layout_term_2).addView(view)
            }
        }catch (ex: Exception){
            showServerErrorResponse("Server Error")
        }

    }
}
