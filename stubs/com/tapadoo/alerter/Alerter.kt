// Stand-in for Tapadoo's Alerter (com.tapadoo.android:alerter, not served by any registry): the banner the app shows
// for "No Internet Connection" and "Quiz/Exam Completed Successfully". create(activity) collects a title, a text, a
// background colour resource, an icon and whether to vibrate; show() lays a coloured bar (icon + title + text, built
// in code) over the top of the activity's content, replacing any banner still shown, and removes it after three
// seconds or when it is tapped.
package com.tapadoo.alerter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class Alerter private constructor(private val activity: Activity) {

    private var title: CharSequence? = null
    private var text: CharSequence? = null
    @ColorRes
    private var backgroundColorRes = 0
    @DrawableRes
    private var iconRes = 0
    private var vibrate = false

    fun setTitle(title: CharSequence): Alerter = apply { this.title = title }

    fun setText(text: CharSequence): Alerter = apply { this.text = text }

    fun setBackgroundColorRes(@ColorRes colorResId: Int): Alerter = apply { backgroundColorRes = colorResId }

    fun enableVibration(vibrate: Boolean): Alerter = apply { this.vibrate = vibrate }

    fun setIcon(@DrawableRes iconId: Int): Alerter = apply { iconRes = iconId }

    /** Shows the banner; returns it, or null when the activity has no content view (any more). */
    fun show(): View? {
        if (activity.isFinishing) return null
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null
        content.findViewWithTag<View>(BANNER_TAG)?.let { content.removeView(it) }

        val banner = LinearLayout(activity).apply {
            tag = BANNER_TAG
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val pad = dp(16)
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(
                if (backgroundColorRes != 0) ContextCompat.getColor(activity, backgroundColorRes) else Color.DKGRAY
            )
            elevation = dp(8).toFloat()
            isClickable = true
        }
        if (iconRes != 0) {
            banner.addView(ImageView(activity).apply { setImageResource(iconRes) },
                LinearLayout.LayoutParams(dp(40), dp(40)).apply { marginEnd = dp(16) })
        }
        val texts = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        title?.let {
            texts.addView(TextView(activity).apply {
                this.text = it
                setTextColor(Color.WHITE)
                setTypeface(typeface, Typeface.BOLD)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            })
        }
        text?.let {
            texts.addView(TextView(activity).apply {
                this.text = it
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            })
        }
        banner.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val dismiss = Runnable { (banner.parent as? ViewGroup)?.removeView(banner) }
        banner.setOnClickListener { banner.removeCallbacks(dismiss); dismiss.run() }
        content.addView(banner, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner.postDelayed(dismiss, DURATION_MS)

        if (vibrate) vibrate()
        return banner
    }

    private fun vibrate() {
        if (activity.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) return
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_MS)
        }
    }

    private fun dp(value: Int): Int = (value * activity.resources.displayMetrics.density).toInt()

    companion object {
        private const val BANNER_TAG = "com.tapadoo.alerter.banner"
        private const val DURATION_MS = 3000L
        private const val VIBRATION_MS = 200L

        @JvmStatic
        fun create(activity: Activity): Alerter = Alerter(activity)
    }
}
