/*
 * Holds three flags: whether a quiz is started, ongoing, and success.
 */
package com.rentatec.etlabschool.data.model.quiz

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuizSubmitResponse(

    @SerializedName("is_started")
    @Expose
    val isStarted : Boolean,
    @Expose
    @SerializedName("is_ongoing")
    val isOngoing:Boolean,
    val success: Boolean

)
