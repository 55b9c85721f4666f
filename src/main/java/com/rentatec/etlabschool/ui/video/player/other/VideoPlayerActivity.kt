/*
 * Streams a video in a VideoView with standard media controls. onCreate reads the "url" extra and
 * then calls setUp, which wires the controller and the prepared and error listeners before the URI
 * is set. The progress bar shows from then until the video is prepared or fails.
 */
package com.rentatec.etlabschool.ui.video.player.other

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BasePresenterActivity
import com.rentatec.etlabschool.ui.video.player.VideoPlayerContract
import com.rentatec.etlabschool.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Plays a video that is not on YouTube, streamed from the "url" extra, with the standard media
 * controls. Progress shows until the video is ready.
 */
class VideoPlayerActivity : BasePresenterActivity<VideoPlayerContract.Presenter>(),
    VideoPlayerContract.View {

    override val presenter: VideoPlayerContract.Presenter by inject { parametersOf(this) }
    private var videoLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // A missing extra becomes an empty string instead of null.
        videoLink = intent.getStringExtra("url") ?: ""
        setUp()
    }

    override fun setUp() {
        title = getString(R.string.video)
        // Without the player view, setUp returns before showing progress or loading anything.
        val player = findViewById<VideoView>(R.id.video_player) ?: return
        val controller = MediaController(this)
        // Anchoring places the media controls over the player.
        controller.setAnchorView(player)
        player.setMediaController(controller)
        // Shown before loading starts; exactly one of the two listeners below hides it.
        showProgress()
        player.setOnPreparedListener {
            hideProgress()
            player.start()
        }
        // Returning true marks the error as handled, so the VideoView shows only this toast and
        // not its own error dialog.
        player.setOnErrorListener { _, _, _ ->
            hideProgress()
            player.showToast("This video cannot be played")
            true
        }
        // Set last, so both listeners are in place before preparation can finish.
        player.setVideoURI(Uri.parse(videoLink))
    }

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
