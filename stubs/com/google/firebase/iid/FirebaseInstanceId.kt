// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid; its tokens come from Google's servers for a
// Firebase project the app doesn't have): getInstance().instanceId is a completed Task whose result carries a push
// token made here, a random UUID kept for the life of the process.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseInstanceId private constructor() {

    private val token: String = UUID.randomUUID().toString()

    val instanceId: Task<InstanceIdResult>
        get() = Task(InstanceIdResult(token))

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
