package com.rentatec.etlabschool.ui.main

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rentatec.etlabschool.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Taps the bottom bar's profile and then the profile menu's item [id]. */
internal fun MainActivity.openProfileItem(id: Int) {
    findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_profile
    shadowOf(Looper.getMainLooper()).idle()
    tap(id)
}

/** Taps the view [id] of the screen and lets the main looper run. */
internal fun MainActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The screen on top of main_container. */
internal val MainActivity.page: Fragment? get() = supportFragmentManager.findFragmentById(R.id.main_container)

/** The dialog of type [T] now shown. */
internal inline fun <reified T : DialogFragment> MainActivity.dialog(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().single()

/** Fills the fields of [view] given as id to text, then taps [button]. */
internal fun fillAndTap(view: View, button: Int, vararg fields: Pair<Int, String>) {
    for ((id, text) in fields) view.findViewById<TextView>(id).text = text
    view.findViewById<View>(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The row of this list that shows [text]. */
internal fun RecyclerView.row(text: String): View = (0 until childCount).map(::getChildAt).first { it.has(text) }

private fun View.has(text: String): Boolean =
    this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).has(text) }

/** Taps [field], which opens a date picker, and sets [year]-[month]-[day] in it. */
internal fun pickDate(field: View, year: Int, month: Int, day: Int) {
    field.performClick()
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    picker.updateDate(year, month - 1, day)
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The next activity this one started whose class name or action is [what], skipping others (e.g. permission requests). */
internal fun Activity.started(what: String): Intent? =
    generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == what || it.action == what }
