/*
 * Shows a long Snackbar on this view, from either a string resource id or plain text.
 */
package com.rentatec.etlabschool.utils

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun View.showSnackeBar(@StringRes messageRes: Int) {
    Snackbar.make(this, messageRes, Snackbar.LENGTH_LONG).show()
}

fun View.showSnackeBar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}
