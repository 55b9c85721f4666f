/*
 * Feeds a RecyclerView from a receipt list that the adapter owns and that addItems replaces as a
 * whole. When the list is empty, the adapter reports one item of the empty type, so the
 * RecyclerView shows a single empty-state row instead of nothing. Otherwise every position uses
 * the receipt row. Binding is left to each holder's onBind.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.receipt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.academic.receipt.AcademicReceipt
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.ui.base.BaseViewHolder

/**
 * One row per academic fee receipt; with no receipts a single empty row is shown.
 */
class AcademicReceiptAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Owned by the adapter. addItems copies the elements in, so later changes to the caller's list
     * do not show until addItems is called again.
     */
    private val receipts = ArrayList<AcademicReceipt>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_receipt, parent, false)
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
     * With 3 receipts this gives 3 rows; with none it gives 1, the empty row.
     */
    override fun getItemCount(): Int {
        return if (receipts.size > 0) {
            receipts.size
        } else {
            1
        }
    }

    /**
     * The type depends only on whether the list is empty, never on the position, so all rows share
     * one type at any time.
     */
    override fun getItemViewType(position: Int): Int {
        return if (receipts.isNotEmpty()) {
            VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    fun addItems(list: ArrayList<AcademicReceipt>) {
        receipts.clear()
        receipts.addAll(list)
        // A full refresh, since the count can switch between the single empty row and the receipt
        // rows.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val receiptNo: TextView? = itemView.findViewById(R.id.receipt_no)
        private val date: TextView? = itemView.findViewById(R.id.receipt_date)
        private val amount: TextView? = itemView.findViewById(R.id.receipt_amount)
        private val detail: TextView? = itemView.findViewById(R.id.receipt_detail)

        override fun onBind(position: Int) {
            super.onBind(position)
            val item = receipts[position]
            receiptNo?.text = "Receipt No : ${item.receipt_no}"
            date?.text = item.date
            amount?.text = "Amount : ${item.amount}"
            detail?.text = item.mode
        }

        /**
         * Blanks the four texts that onBind sets.
         */
        override fun clear() {
            receiptNo?.text = ""
            date?.text = ""
            amount?.text = ""
            detail?.text = ""
        }
    }

    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_NORMAL = 1
    }
}
