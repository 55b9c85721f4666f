/*
 * Launches the main screen or the login screen from the given activity with a plain explicit
 * intent. It neither finishes the caller nor sets intent flags.
 */
package com.rentatec.etlabschool.utils

import android.app.Activity
import android.content.Intent
import com.rentatec.etlabschool.ui.login.LoginActivity
import com.rentatec.etlabschool.ui.main.MainActivity

/**
 * Starts the two top-level screens. Callers finish themselves afterwards.
 */
object ActivityMediator {

    fun startMainActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    fun startLoginActivity(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
