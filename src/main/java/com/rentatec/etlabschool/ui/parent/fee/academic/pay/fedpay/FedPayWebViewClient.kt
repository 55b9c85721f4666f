/*
 * Watches page loads in the payment WebView: progress is hidden once the gateway page finishes,
 * and when the return page finishes, the activity gets result 1 and closes.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.fedpay

import android.webkit.WebView
import android.webkit.WebViewClient

class FedPayWebViewClient(private val fedPayActivity: FedPayActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {

        System.out.println("========================================================== "+ url)

        // The url is asserted non-null. The gateway page needs an exact match, while the return
        // page matches by substring, so extra query text still counts.
        if (url!!.contentEquals("https://epay.federalbank.co.in/FedPaymentsV1/Payments.ashx")){
            fedPayActivity.hideProgress()
        }
        else if (url.contains("https://school.example/etlab/fees/student/pay")){
            fedPayActivity.setResult(1)
            fedPayActivity.finish()
        }
        super.onPageFinished(view, url)
    }
}
