package com.rentatec.etlabschool.data.model.message

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * The answer of both inbox and sentitems.
 */
@Keep
class MessageResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val messages: ArrayList<Message>
)
