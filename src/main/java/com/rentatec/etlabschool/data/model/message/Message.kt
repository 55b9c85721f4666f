package com.rentatec.etlabschool.data.model.message

import androidx.annotation.Keep

/**
 * One message. name is the other side: the sender for the inbox, the recipient for sent items.
 */
@Keep
class Message(
    val id: String,
    val name: String,
    val subject: String,
    val message: String,
    val date: String
)
