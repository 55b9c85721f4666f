// Stand-in for Firebase Instance ID's com.google.firebase.iid.InstanceIdResult (firebase-iid): what
// FirebaseInstanceId.instanceId delivers; the app reads its push token.
package com.google.firebase.iid

class InstanceIdResult internal constructor(val token: String)
