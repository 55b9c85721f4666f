// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served by any registry):
// the entry point the app calls. initialize(context) gives a plain OkHttpClient; initialize(context, okHttpClient)
// lets a run or a test hand in its own client (for example one whose interceptor maps the app's fixed hosts to the
// stub school server). post(url) starts a request that really goes over that client.
package com.androidnetworking

import android.content.Context
import com.androidnetworking.common.ANRequest
import okhttp3.OkHttpClient

object AndroidNetworking {

    @Volatile
    private var client: OkHttpClient? = null

    @JvmStatic
    fun initialize(context: Context) {
        if (client == null) client = OkHttpClient()
    }

    @JvmStatic
    fun initialize(context: Context, okHttpClient: OkHttpClient) {
        client = okHttpClient
    }

    /** The client every request is sent with (a plain one if nobody called initialize). */
    @JvmStatic
    fun getClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }

    @JvmStatic
    fun post(url: String): ANRequest.PostRequestBuilder = ANRequest.PostRequestBuilder(url)
}
