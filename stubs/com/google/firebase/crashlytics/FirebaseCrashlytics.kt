// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics; it reports to a Firebase project the
// app doesn't have): getInstance().log(message) keeps each line for the process (loggedLines) and writes it to
// logcat.
package com.google.firebase.crashlytics

import android.util.Log
import java.util.Collections

class FirebaseCrashlytics private constructor() {

    private val lines = Collections.synchronizedList(ArrayList<String>())

    /** Every line logged so far, oldest first. */
    val loggedLines: List<String> get() = synchronized(lines) { ArrayList(lines) }

    fun log(message: String) {
        lines.add(message)
        Log.d("FirebaseCrashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
