/*
 * Carries login and success flags, an error text and two separate HomeWork lists, homeworks and
 * currenthomeworks.
 */
package com.rentatec.etlabschool.data.model.homework

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class HomeWorkResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val homeworks: ArrayList<HomeWork>,
    val currenthomeworks: ArrayList<HomeWork>
)
