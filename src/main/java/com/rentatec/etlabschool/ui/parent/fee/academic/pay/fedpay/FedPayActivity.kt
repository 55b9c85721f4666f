/*
 * Reads the FeeCollection list from the intent and asks the presenter for payment data. When the
 * JSON reply reports both login and success, it POSTs the stored username, password, collection id
 * and amount to the server's paylogin page inside a WebView. The presenter reports back through
 * loadFedPayData, showProgress, hideProgress and errorResponse. Cookies, cache and history are
 * cleared first, so the WebView starts without state from an earlier visit.
 */
package com.rentatec.etlabschool.ui.parent.fee.academic.pay.fedpay

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.base.BasePresenterActivity
import kotlinx.android.synthetic.main.activity_fed_pay.*
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList

/**
 * Intent extra key under which callers place the FeeCollection list.
 */
private const val ARG_LIST = "list"

class FedPayActivity : BasePresenterActivity<FedPayContract.Presenter>(), FedPayContract.View {

    override val presenter: FedPayContract.Presenter by inject<FedPayContract.Presenter> { parametersOf(this) }

    private val preference: SharedPrefManager by inject()

    /**
     * setUp replaces this with the list read from the intent before handing it to the presenter.
     */
    var list = ArrayList<FeeCollection>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fed_pay)
        setUp()
    }

    override fun setUp() {
        title = "FedPay"


        // Removes all cookies, then session cookies, then flushes, so no stored cookie accompanies
        // the paylogin POST.
        CookieManager.getInstance().removeAllCookies(null)

        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().flush()

        fed_pay_web_view?.clearCache(true)
        fed_pay_web_view?.clearHistory()
        val webSettings = fed_pay_web_view?.settings
        // These are set before loadView issues the POST, so the first page already runs with
        // JavaScript and multiple-window support.
        webSettings?.javaScriptEnabled = true
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.setSupportMultipleWindows(true)

        list = intent.getParcelableArrayListExtra<FeeCollection>(ARG_LIST)
        // The activity itself is passed along with the list; results return through the View
        // methods declared in FedPayContract.
        presenter.getFedPayData(list, this)

    }

    override fun loadFedPayData(it: String) {
        // A malformed body or a missing key throws inside JSONObject or getBoolean and lands in
        // the catch, which shows the same toast as a false flag; for example,
        // {"login":true,"success":false} shows the error without loading a page.
        try {
            val jsonObject = JSONObject(it)
            if (jsonObject.getBoolean("login") && jsonObject.getBoolean("success")) {
                loadView(
                    jsonObject.getString("collection_id"),
                    jsonObject.getString("amount")
                )
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a form-urlencoded body, encoding each value so that characters such as & or = inside
     * a value cannot split fields.
     */
    private fun loadView(collection: String, amount: String) {
        var postDataParams: String? = null
        try  {
            postDataParams = "LoginForm[username]=" + URLEncoder.encode(preference.userName,"UTF-8") + "&" +
                    "LoginForm[password]=" + URLEncoder.encode(preference.password,"UTF-8") + "&" +
                    "collectionIds=" + URLEncoder.encode(collection,"UTF-8") + "&" +
                    "amount=" + URLEncoder.encode(amount,"UTF-8")

        } catch (e: UnsupportedEncodingException) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace()
        }


        // POSTs to baseUrl followed by "paylogin", using UTF-8 bytes to match the encoding above.
        // The clients below are attached in the same main-thread turn, before the load's callbacks
        // are delivered.
        fed_pay_web_view?.postUrl(
            preference.baseUrl + "paylogin", postDataParams!!.toByteArray(
                Charsets.UTF_8
            )
        )

        // Copies each loaded page's title into the activity window title.
        fed_pay_web_view?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                window.setTitle(title)
            }
        }

        // Shows the progress bar from the start of each page load until it finishes.
        fed_pay_web_view?.webViewClient = object: WebViewClient(){
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                showProgress()
                super.onPageStarted(view, url, favicon)
            }

            // Keeps every navigation inside this WebView; returning true tells WebView the load
            // has already been handled.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                hideProgress()
                super.onPageFinished(view, url)
            }
        }

    }

    override fun showProgress() {
        progress_bar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress_bar?.visibility = View.GONE
    }

    /**
     * Shows the presenter-supplied text unchanged in a short toast.
     */
    override fun errorResponse(response: String) {
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show()
    }
}
