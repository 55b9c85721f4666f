package com.rentatec.etlabschool.data.model.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One quiz/exam of the list; the flags decide what its row offers (attempt, result or a plain
 * state text).
 */
@Keep
class Quiz(
    val id: String,
    val name: String,
    @SerializedName("start_time")
    @Expose
    val startTime: String?,
    @SerializedName("end_time")
    @Expose
    val endTime: String?,
    @SerializedName("is_started")
    @Expose
    val isStarted: Boolean,
    @SerializedName("is_ongoing")
    @Expose
    val isOnGoing: Boolean,
    @SerializedName("is_completed")
    @Expose
    val isCompleted: Boolean,
    @SerializedName("is_result_published")
    @Expose
    val isResultPublished: Boolean
)
