package com.rentatec.etlabschool.data.network.retro

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit ApiService for the multipart uploads. baseUrl is the school's base URL from
 * SharedPrefManager and already ends with "/". Each request carries the same Bearer token as the
 * AndroidNetworking calls, and callbacks are delivered on the main thread.
 */
object ApiClient {

    fun getClient(baseUrl: String, token: String): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                )
            }
            .build()
        val mainHandler = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .callbackExecutor { mainHandler.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * A plain-text form field.
     */
    fun textPart(value: String): RequestBody =
        RequestBody.create(MediaType.parse("text/plain"), value)

    /**
     * A file form field named partName, sent under fileName with the given content type.
     */
    fun filePart(partName: String, fileName: String, mimeType: String?, content: ByteArray): MultipartBody.Part {
        val body = RequestBody.create(MediaType.parse(mimeType ?: "application/octet-stream"), content)
        return MultipartBody.Part.createFormData(partName, fileName, body)
    }
}
