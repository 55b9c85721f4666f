/*
 * One student with an id, a name, a class, an image URL, an integer class_type and its own
 * base_url.
 */
package com.rentatec.etlabschool.data.model.login

import androidx.annotation.Keep

@Keep
class Student(
    val id: String,
    val name: String,
    val current_class: String,
    val img_url: String,
    val class_type: Int,
    val base_url: String
)
