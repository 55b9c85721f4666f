/*
 * Gives the app's activities a common parent that requires a setUp step.
 */
package com.rentatec.etlabschool.ui.base

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity() : AppCompatActivity() {
    protected abstract fun setUp()
}
