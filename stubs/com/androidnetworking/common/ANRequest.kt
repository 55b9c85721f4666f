// Stand-in for Fast Android Networking's com.androidnetworking.common.ANRequest and its PostRequestBuilder (not
// served by any registry). The builder takes what the app's presenters pass: a tag, form fields
// (addBodyParameter), headers, a JSON body (addJSONObjectBody; when given it is the body, as in the library, and the
// form fields are not sent), {name} path parameters and a priority. getAsObject sends the POST over OkHttp on
// OkHttp's background threads, parses the answer with Gson into the given class and calls the listener on the main
// thread. An HTTP error status, an IO failure or an answer Gson can't parse calls onError with an ANError.
package com.androidnetworking.common

import android.os.Handler
import android.os.Looper
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class ANRequest private constructor(builder: PostRequestBuilder) {

    val url: String = builder.pathParameters.entries.fold(builder.url) { u, (k, v) -> u.replace("{$k}", v) }
    val tag: Any? = builder.tag
    val priority: Priority = builder.priority
    private val headers = LinkedHashMap(builder.headers)
    private val bodyParameters = LinkedHashMap(builder.bodyParameters)
    private val jsonBody: String? = builder.jsonBody

    private fun requestBody(): RequestBody {
        if (jsonBody != null) return RequestBody.create(JSON, jsonBody)
        val form = FormBody.Builder()
        for ((k, v) in bodyParameters) form.add(k, v)
        return form.build()
    }

    fun <T> getAsObject(objectClass: Class<T>, listener: ParsedRequestListener<T>) {
        val request = Request.Builder().url(url).post(requestBody()).apply {
            for ((k, v) in headers) addHeader(k, v)
            if (tag != null) tag(Any::class.java, tag)
        }.build()
        AndroidNetworking.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver { listener.onError(ANError(0, null, ANError.CONNECTION_ERROR, e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code()
                val body = try {
                    response.body()?.string()
                } catch (e: IOException) {
                    deliver { listener.onError(ANError(code, null, ANError.CONNECTION_ERROR, e)) }
                    return
                } finally {
                    response.close()
                }
                if (!response.isSuccessful) {
                    deliver { listener.onError(ANError(code, body, ANError.RESPONSE_FROM_SERVER_ERROR)) }
                    return
                }
                val parsed: T? = try {
                    if (body.isNullOrBlank()) null else gson.fromJson(body, objectClass)
                } catch (e: RuntimeException) {
                    deliver { listener.onError(ANError(code, body, ANError.PARSE_ERROR, e)) }
                    return
                }
                deliver { listener.onResponse(parsed) }
            }
        })
    }

    class PostRequestBuilder(internal val url: String) {
        internal var tag: Any? = null
        internal var priority: Priority = Priority.MEDIUM
        internal val headers = LinkedHashMap<String, String>()
        internal val bodyParameters = LinkedHashMap<String, String>()
        internal val pathParameters = LinkedHashMap<String, String>()
        internal var jsonBody: String? = null

        fun setTag(tag: Any?): PostRequestBuilder = apply { this.tag = tag }

        fun setPriority(priority: Priority): PostRequestBuilder = apply { this.priority = priority }

        fun addHeaders(key: String, value: String?): PostRequestBuilder = apply { headers[key] = value ?: "" }

        fun addBodyParameter(key: String, value: String?): PostRequestBuilder =
            apply { bodyParameters[key] = value ?: "" }

        fun addPathParameter(key: String, value: String?): PostRequestBuilder =
            apply { pathParameters[key] = value ?: "" }

        fun addJSONObjectBody(jsonObject: JSONObject?): PostRequestBuilder =
            apply { jsonBody = jsonObject?.toString() }

        fun build(): ANRequest = ANRequest(this)
    }

    private companion object {
        val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
        val gson = Gson()
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        fun deliver(block: () -> Unit) {
            mainHandler.post(block)
        }
    }
}
