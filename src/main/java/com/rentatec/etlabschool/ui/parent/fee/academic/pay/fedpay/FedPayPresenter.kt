/*
 * Sends the chosen fee heads to the fee-confirm endpoint as a form POST and passes the raw
 * response string to the view. getFedPayData shows progress, builds a Volley StringRequest
 * carrying the stored bearer token and a body made from the list, then queues it on the activity's
 * request queue. A success goes to loadFedPayData, and a failure hides progress and reports a
 * generic error.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.fedpay

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.helper.VollyController
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent
import org.koin.core.inject

class FedPayPresenter(override val view: FedPayContract.View) :
    BasePresenter<FedPayContract.View>,
    FedPayContract.Presenter,
    KoinComponent{

    /**
     * Koin resolves this lazily on first use; it supplies the base URL, the token and the student
     * id.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getFedPayData(list: ArrayList<FeeCollection>, fedPayActivity: FedPayActivity) {
        view.showProgress()
        val fees = object : StringRequest(
            Request.Method.POST, sharedPrefManager.baseUrl + "feeconfirm",
            Response.Listener<String> { response ->
                try {
                    view.loadFedPayData(response)
                } catch (e: Exception) {
                }
            },
            Response.ErrorListener {
                view.hideProgress()
                view.errorResponse("Something Went Wrong!!!")
            }) {
            override fun getHeaders(): Map<String, String> {
                val params = HashMap<String, String>()
                params["Authorization"] = "Bearer " + sharedPrefManager.token
                return params
            }

            // Volley calls this when it builds the body, so the list is read at that point rather
            // than when getFedPayData is called. Each entry adds two keys indexed by its id, e.g.
            // id 7 with amount 500 gives FeeCollection[7][amount]=500 and
            // FeeCollection[7][feeheadgroup_id]=7. Entries sharing an id overwrite each other in
            // the map.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["method_detail"] = "2"
                params["payment"] = "1"

                for (item in list) {
                    params["FeeCollection[" + item.id + "][amount]"] = item.amount!!
                    params["FeeCollection[" + item.id + "][feeheadgroup_id]"] = item.id!!
                }

                params["student_id"] =sharedPrefManager.studentId
                return params
            }
        }
        VollyController.getInstance(fedPayActivity).addToRequestQueue(fees)
    }
}
