// Stand-in for the YouTube Android Player API's YouTubePlayerView (not in any registry; the real view plays through
// the YouTube app with a developer key): a view usable from layout XML. initialize(key, listener) reports success on
// the main thread with a player; the video that player is told to cue is kept in cuedVideoId and shown as text.
package com.google.android.youtube.player

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), YouTubePlayer.Provider {

    /** The id of the video last cued on this view's player, or null. */
    var cuedVideoId: String? = null
        private set

    private val label = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        text = "YouTube player"
    }

    private val player = object : YouTubePlayer {
        override fun cueVideo(videoId: String) {
            cuedVideoId = videoId
            label.text = "YouTube video: $videoId"
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        minimumHeight = (200 * resources.displayMetrics.density).toInt()
        addView(label, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInitializationSuccess(this, player, false)
        }
    }
}
