/*
 * Shows the transport fee receipts in a RecyclerView. setUp attaches the Koin-supplied adapter and
 * asks the presenter to load. The presenter's callbacks then toggle the progress bar, show errors
 * as a snackbar and pass the list to the adapter. Progress and error callbacks go through the
 * current view and do nothing once it is gone.
 */
package com.rentatec.etlabschool.ui.parent.fee.transpotation.reciept

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.transportation.receipt.TransportReceipt
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import kotlinx.android.synthetic.main.fragment_transport_receipt.view.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lists the transport fee receipts.
 */
class TransportReceiptFragment : BasePresenterFragment<TransportReceiptContract.Presenter>(),
    TransportReceiptContract.View {

    override val presenter: TransportReceiptContract.Presenter by inject { parametersOf(this) }
    /**
     * Kept by the fragment, so a recreated view reattaches the same adapter instance with its
     * rows.
     */
    private val adapter: TransportReceiptAdapter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transport_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp needs the created view because it uses requireView(); the receipts are reloaded
        // each time the view is created.
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.transport_receipt)
        requireView().rv_receipt_list?.adapter = adapter
        presenter.getReceipts()
    }

    override fun showServerErrorResponse(message: String) {
        view?.rv_receipt_list?.showSnackeBar(message)
    }

    override fun showProgress() {
        view?.progress_bar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.progress_bar?.visibility = View.GONE
    }

    override fun addItems(list: ArrayList<TransportReceipt>) {
        adapter.addItems(list)
    }
}
