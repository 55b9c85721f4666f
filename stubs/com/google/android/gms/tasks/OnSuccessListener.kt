// Stand-in for Google Play services' com.google.android.gms.tasks.OnSuccessListener (play-services-tasks; here it
// comes with the Firebase instance-id stand-in): told the result of a Task that succeeded.
package com.google.android.gms.tasks

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}
