/*
 * Declares Retrofit multipart POST calls that upload a homework, assignment or class test file
 * along with identifying text parts. Each call returns a Call of SuccessResponse that the caller
 * still has to execute or enqueue.
 */
package com.rentatec.etlabschool.data.network.retro

import com.rentatec.etlabschool.data.model.success.SuccessResponse
import com.rentatec.etlabschool.data.network.ApiEndPoint

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    @Multipart
    @POST(ApiEndPoint.SUBMIT_HOME_WORK_URL)
    fun uploadHwApiCall(
        @Part("id") id: RequestBody,
        @Part("student_id") studentId: RequestBody,
        @Part("username") username: RequestBody,
        @Part("password") password: RequestBody,
        @Part homework: MultipartBody.Part
    ): Call<SuccessResponse>

    @Multipart
    @POST(ApiEndPoint.UPLOAD_ASSIGNMENT_URL)
    fun uploadAssignmentApiCall(
        @Part("id") id: RequestBody,
        @Part("student_id") studentId: RequestBody,
        @Part("username") username: RequestBody,
        @Part("password") password: RequestBody,
        @Part assignment: MultipartBody.Part
    ): Call<SuccessResponse>

    /**
     * Unlike the other two uploads, this one sends no username or password, only exam_id and
     * student_id alongside the file.
     */
    @Multipart
    @POST(ApiEndPoint.CLASS_TEST_SUBMIT_URL)
    fun uploadClassTestApiCall(
        @Part("exam_id") id: RequestBody,
        @Part("student_id") studentId: RequestBody,
        @Part uploadFile: MultipartBody.Part
    ): Call<SuccessResponse>

}
