// Stand-in for Google Play services' com.google.android.gms.tasks.Task (play-services-tasks), the answer type of
// FirebaseInstanceId.instanceId. The stand-in's tasks are already complete with their result:
// addOnSuccessListener(activity, listener) calls the listener on the main thread, unless the activity has been
// destroyed by then (an activity-scoped listener is dropped with its activity).
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

class Task<TResult> internal constructor(private val result: TResult) {

    fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in TResult>): Task<TResult> {
        Handler(Looper.getMainLooper()).post {
            if (!activity.isDestroyed) listener.onSuccess(result)
        }
        return this
    }
}
