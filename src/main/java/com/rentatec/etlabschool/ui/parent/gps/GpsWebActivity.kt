/*
 * Shows the GPS bus page in a WebView by signing in through a form post. onCreate clears cookies
 * and history, then builds a form body from the stored user name, password and bus page address.
 * It posts that body to the login endpoint under the stored base URL and then attaches
 * GPSWebViewClient. That client hides the progress bar when any page finishes loading, and it
 * closes the activity whenever the finished URL differs from the bus page.
 */
package com.rentatec.etlabschool.ui.parent.gps

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.android.synthetic.main.activity_gps_web.*
import org.koin.android.ext.android.inject

class GpsWebActivity : AppCompatActivity() {

    private val sharedPrefManager: SharedPrefManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_web)

        title = getString(R.string.gps)

        // Clearing cookies first means the login post starts without any earlier web session.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().flush()
        gps_view.clearHistory()

        gps_view?.settings?.javaScriptEnabled = true
        progress_bar?.visibility = View.VISIBLE


        // Log in through the web login form, which then redirects to the bus page
        var urlParameter: String? = null
        try {
            // Each value is URL-encoded on its own, so characters such as & or = in the user name
            // or password cannot split the form body into extra fields.
            urlParameter = "LoginForm[username]=" + URLEncoder.encode(
                sharedPrefManager.userName,
                "UTF-8"
            ) + "&LoginForm[password_icon]=" + URLEncoder.encode(
                sharedPrefManager.password,
                "UTF-8"
            ) + "&url=" + URLEncoder.encode(
                "https://school.example/etlab/gps/default/mybus",
                "UTF-8"
            );
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        gps_view?.postUrl(
            sharedPrefManager.baseUrl + "paylogin",
            urlParameter!!.toByteArray()
        )
        gps_view?.webViewClient = GPSWebViewClient(this, progress_bar)
    }

    class GPSWebViewClient(
        val context: AppCompatActivity,
        val progress_bar: ProgressBar?
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            progress_bar?.visibility = View.GONE
            // Close the screen once the loaded page is not the bus page
            if(url != "https://school.example/etlab/gps/default/mybus"){
                context.finish()
            }
            super.onPageFinished(view, url)
        }

    }
}
