/*
 * Looks up a content URI's display name by querying this resolver and reading DISPLAY_NAME from
 * the first row; it returns an empty string when the query gives no cursor.
 */
package com.rentatec.etlabschool.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

fun ContentResolver.getFileName(uri: Uri): String {
    var name = ""
    val returnCursor = this.query(uri, null, null, null, null)
    if (returnCursor != null) {
        returnCursor.use {
            it.moveToFirst()
            name = returnCursor.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
        }
    }
    return name
}
