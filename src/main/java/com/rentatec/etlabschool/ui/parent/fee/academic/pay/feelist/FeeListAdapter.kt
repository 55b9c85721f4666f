/*
 * Shows fee instalments as selectable cards and lets a parent tick them only in instalment order.
 * addItems must run before binding, because it stores the context and replaces the instalment
 * lists. It also appends the per-position flags that selectList keeps. Tapping an unpaid card
 * toggles its flag and reports the card total through FeeListener, with addAmount or minAmount,
 * and confirmVisible when the first tick appears or the last one clears. getSelectedItems then
 * turns every ticked instalment's fee heads into FeeCollection entries of id and balance.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.academic.pay.Fee
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder

class FeeListAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    var context: Context? = null
    /**
     * There is one inner list per instalment, holding that instalment's fee-head rows, and its
     * index equals the adapter position.
     */
    val fees = ArrayList<ArrayList<Fee>>()
    /**
     * Holds one tick flag per position. addItems adds size + 1 entries, so 3 instalments give
     * flags 0 to 3, and the extra trailing false lets the last card read the flag at position + 1.
     */
    val selectList = ArrayList<Boolean>()
    lateinit var color:Array<String>
    /**
     * Filled and returned by getSelectedItems; only clearData empties it.
     */
    private val selectIds = ArrayList<FeeCollection>()
    var listener : FeeListener? = null
    var count = 0

    /**
     * addAmount and minAmount receive the tapped card's integer total, and confirmVisible reports
     * whether any instalment is ticked.
     */
    interface FeeListener{
        fun onPayBtnClick(fees: ArrayList<Fee>)
        fun minAmount(amount: Int)
        fun addAmount(amount : Int)
        fun confirmVisible(visible: Boolean)
    }

    /**
     * Any view type other than the two known ones falls back to the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_view, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_TYPE_NORMAL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_fee, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_view, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * With no instalments, one row is reported so that getItemViewType yields the empty view for
     * it.
     */
    override fun getItemCount(): Int {
        return if (fees.size > 0) {
            fees.size
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (fees.isNotEmpty()) {
            VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * The flags are appended to whatever selectList already holds, and only clearData empties it,
     * so the flags line up with positions only when the list started empty.
     */
    fun addItems(context: Context, list:ArrayList<ArrayList<Fee>>){
        this.color = context.resources.getStringArray(R.array.heading_color)
        this.context = context
        fees.clear()
        fees.addAll(list)
        for (i in 0 until list.size + 1){
            selectList.add(false)
        }
        notifyDataSetChanged()
    }

    /**
     * Each true flag adds every fee head of that instalment, e.g. two ticked instalments with two
     * heads each give four entries. Entries are added to selectIds without resetting it, so
     * repeated calls keep growing the same list until clearData runs.
     */
    fun getSelectedItems(): ArrayList<FeeCollection>{
        for ((index, item) in selectList.withIndex()){
            if (item){
                for (listItem in fees[index]){
                    selectIds.add(FeeCollection(listItem.id, listItem.balance))
                }
            }
        }
        return selectIds
    }

    /**
     * Resets all three lists together, so that flags, instalments and collected entries start from
     * empty before the next addItems.
     */
    fun clearData(){
        fees.clear()
        selectList.clear()
        selectIds.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val layout: LinearLayout = itemView.findViewById(R.id.fee_layout)
        private val feeTotal: TextView = itemView.findViewById(R.id.total)
        private val instalment:TextView = itemView.findViewById(R.id.instalment)
        private val card:LinearLayout = itemView.findViewById(R.id.card_fees)
        internal val status:TextView = itemView.findViewById(R.id.payment_status)
        internal val checkView: TextView = itemView.findViewById(R.id.check_view)

        override fun onBind(position: Int) {
            super.onBind(position)
            // An exception anywhere in the bind ends it at that point with no error shown, leaving
            // the card only partly filled.
            try {
                val listFee = fees[position]
                // fee_layout holds only the fee-head rows, so a rebind starts it empty.
                layout.removeAllViews()
                card.setBackgroundResource(R.drawable.card_shape)
                instalment.text = "Installment "+(position + 1)
                // A recycled card keeps its tick, so each bind shows this instalment's own flag.
                checkView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (selectList[position]) R.drawable.ic_check else 0, 0)
                // Sums the balances as Int, e.g. "1500" and "250" give 1750. A balance that is not
                // a whole number throws at toInt and ends the bind.
                var total = 0

                for (item in listFee) {

                    val row = LinearLayout(context)
                    val params1 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 2f
                    )
                    row.layoutParams = params1
                    row.orientation = LinearLayout.HORIZONTAL
                    row.gravity = Gravity.START

                    val textView = TextView(context)
                    val params2 = TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                    )
                    textView.layoutParams = params2
                    textView.textSize = 15f
                    textView.text =  item.feename
                    textView.gravity = Gravity.START
                    textView.setTextColor(Color.BLACK)
                    row.addView(textView)

                    val textView1 = TextView(context)
                    val params3 = TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                    )
                    textView1.layoutParams = params3
                    textView1.textSize = 15f
                    textView1.gravity = Gravity.START
                    textView1.text = item.balance
                    textView1.setTextColor(Color.BLACK)
                    row.addView(textView1)
                    layout.addView(row)

                    total += item.balance.toInt()

                    // Each row overwrites the status, so the card shows the colour and text of its
                    // last fee head. An empty list leaves status as it was from an earlier bind.
                    if (item.status == "Paid") status.setTextColor(context!!.resources.getColor(R.color.light_green))
                    else status.setTextColor(context!!.resources.getColor(R.color.l_red))
                    status.text = item.status
                }

                feeTotal.text = "Total : $total"
                // The listener captures this bind's position and total, and it reads the status
                // text when tapped, so a card showing Paid ignores taps.
                card.setOnClickListener {
                    if (status.text != "Paid"){
                        // The first card can always be ticked, but it can be unticked only while
                        // the second card is unticked.
                        if (position == 0){
                            if (selectList[position]){
                                if (!selectList[position + 1]){
                                    // Removing the flag and inserting at the same index replaces
                                    // it in place, keeping every other flag at its position.
                                    selectList.removeAt(position)
                                    checkView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                                    selectList.add(position, false)

                                    // Subtracts this card's total, e.g. 1750, from the running
                                    // amount.
                                    listener?.minAmount(total)

                                    // Confirm is hidden only once no flag anywhere is true.
                                    if (!selectList.contains(true)){
                                        listener?.confirmVisible(false)
                                    }
                                }else {
                                    Toast.makeText(context, "Please pay fee as instalment order", Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                listener?.confirmVisible(true)
                                selectList.removeAt(position)
                                checkView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_check,0)
                                selectList.add(position,true)

                                listener?.addAmount(total)
                            }
                        }else {
                            // A later ticked card unticks only if the next card is unticked. For
                            // the last instalment, the next flag is the extra false flag added by
                            // addItems.
                            if (selectList[position]){

                                if (position + 1 <= selectList.size){
                                    if (!selectList[position + 1]){
                                        selectList.removeAt(position)
                                        checkView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                                        selectList.add(position, false)
                                        listener?.minAmount(total)
                                        if (!selectList.contains(true)){
                                            listener?.confirmVisible(false)
                                        }
                                    }else {
                                        Toast.makeText(context, "Please pay fee as instalment order", Toast.LENGTH_SHORT).show()
                                    }
                                }
                                if (position == selectList.size){
                                    selectList.removeAt(position)
                                    checkView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                                    selectList.add(position, false)
                                    listener?.minAmount(total)
                                    if (!selectList.contains(true)){
                                        listener?.confirmVisible(false)
                                    }
                                }
                            }else{
                                // Ticking needs the previous card either ticked or with its first
                                // fee head Paid. For example, card 3 can be ticked when card 2 is
                                // ticked or fees[1][0].status is "Paid". This check uses the first
                                // head, while the shown status comes from the last head.
                                if (position - 1 >= 0){
                                    if (selectList[position - 1] || fees[position - 1][0].status == "Paid"){
                                        listener?.confirmVisible(true)
                                        selectList.removeAt(position)
                                        checkView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_check,0)
                                        selectList.add(position,true)
                                        listener?.addAmount(total)
                                    }else {
                                        Toast.makeText(context, "Please pay fee as instalment order", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        override fun clear() {

        }
    }

    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

    /**
     * Same as assigning listener. A null listener makes every callback above a no-op, because each
     * call goes through listener?.
     */
    fun setFeeListener(listener: FeeListener?){
        this.listener = listener
    }
}
