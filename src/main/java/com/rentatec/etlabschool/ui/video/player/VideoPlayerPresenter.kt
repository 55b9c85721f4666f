package com.rentatec.etlabschool.ui.video.player

import com.rentatec.etlabschool.ui.base.BasePresenter

/**
 * Presenter for the player screens. Playback is local to the view, so it only holds the view.
 */
class VideoPlayerPresenter(override val view: VideoPlayerContract.View) :
    BasePresenter<VideoPlayerContract.View>,
    VideoPlayerContract.Presenter
