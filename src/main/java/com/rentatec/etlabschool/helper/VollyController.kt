package com.rentatec.etlabschool.helper

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * One Volley request queue for the whole app. It is built on first use from the application
 * context, so holding it does not keep an activity alive.
 */
class VollyController private constructor(context: Context) {

    private val appContext: Context = context.applicationContext

    val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(appContext)
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var instance: VollyController? = null

        @JvmStatic
        fun getInstance(context: Context): VollyController {
            return instance ?: synchronized(this) {
                instance ?: VollyController(context).also { instance = it }
            }
        }
    }
}
