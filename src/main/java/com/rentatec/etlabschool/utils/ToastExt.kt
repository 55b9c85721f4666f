/*
 * Shows MDToast popups using this view's context; the three variants differ only in their length
 * and type constants.
 */
package com.rentatec.etlabschool.utils

import android.view.View
import com.valdesekamdem.library.mdtoast.MDToast

fun View.showToast(message: String) {
    MDToast.makeText(
        this.context, message, MDToast.LENGTH_SHORT, MDToast.TYPE_INFO
    ).show()
}

fun View.showSuccessToast(message: String) {
    MDToast.makeText(
        this.context, message, MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS
    ).show()
}

/**
 * Uses LENGTH_LONG with the info type, so it differs from showToast only in length.
 */
fun View.showErrorToast(message: String) {
    MDToast.makeText(
        this.context, message, MDToast.LENGTH_LONG, MDToast.TYPE_INFO
    ).show()
}
