package com.rentatec.etlabschool.data.model.video

import java.util.ArrayList

/**
 * vlink is the live class link; empty when there is none.
 */
class VideoResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val videos: ArrayList<Video>,
    val vlink: String
)
