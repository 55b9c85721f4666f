package com.rentatec.etlabschool.data.model.video

/**
 * A data class, so the "All" placeholder can be removed from a list by value. type "0" marks a
 * YouTube video, whose url carries the id after "v=".
 */
data class Video(
    val name: String,
    val subject: String,
    val type: String,
    val code: String,
    val url: String,
    val id: String,
    val chapter: String,
    val description: String
)
