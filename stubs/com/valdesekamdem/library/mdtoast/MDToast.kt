// Stand-in for MDToast (com.valdesekamdem.library:md-toast, not served by any registry): the app's toasts
// (utils/ToastExt.kt). makeText(context, text, duration, type) wraps a real android.widget.Toast with the same text
// and duration; the type (info or success) is kept on the MDToast.
package com.valdesekamdem.library.mdtoast

import android.content.Context
import android.widget.Toast

class MDToast private constructor(private val toast: Toast, val type: Int) {

    fun show() {
        toast.show()
    }

    companion object {
        const val LENGTH_SHORT = Toast.LENGTH_SHORT
        const val LENGTH_LONG = Toast.LENGTH_LONG

        const val TYPE_INFO = 0
        const val TYPE_SUCCESS = 1

        @JvmStatic
        fun makeText(context: Context, message: CharSequence, duration: Int, type: Int): MDToast =
            MDToast(Toast.makeText(context, message, duration), type)
    }
}
