/*
 * Plays one video named by the launching intent. onCreate reads the "url" extra into videoLink and
 * then calls setUp, which starts the player view with the key string resource and this activity as
 * listener. On success the video is cued; on a failure the user cannot recover from, a long toast
 * shows the reason. The progress callbacks do nothing.
 */
package com.rentatec.etlabschool.ui.video.player.youtube

import android.os.Bundle
import android.widget.Toast
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BaseYoutubePresenterActivity
import com.rentatec.etlabschool.ui.video.player.VideoPlayerContract
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class YoutubeActivity : BaseYoutubePresenterActivity<VideoPlayerContract.Presenter>() , VideoPlayerContract.View, YouTubePlayer.OnInitializedListener {

    var videoLink= ""
    override val presenter: VideoPlayerContract.Presenter by inject { parametersOf(this) }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube)
        // The extras!! throws if the activity was started without extras, and a missing "url" key
        // leaves an empty link.
        videoLink = intent.extras!!.getString("url") ?: ""
        setUp()
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun setUp() {
        // If the layout has no yt_player view, the safe call skips initialization, so neither
        // callback runs and nothing is cued.
        findViewById<YouTubePlayerView>(R.id.yt_player)?.initialize(getString(R.string.youtube_key), this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        // When wasRestored is true the player has brought back its earlier state, so cueing again
        // would reset it; cueVideo loads the video without starting playback.
        if (!wasRestored && player != null) {
            player.cueVideo(videoLink)
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
        // The !! throws on a null reason, and recoverable errors show nothing here.
        if (!errorReason!!.isUserRecoverableError) {
            val errorMessage = String.format("There was an error initializing the YouTubePlayer \n%s", errorReason.toString())
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

}
