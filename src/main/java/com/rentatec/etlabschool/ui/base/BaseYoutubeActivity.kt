/*
 * Parent for YouTube player screens that requires subclasses to provide setUp.
 */
package com.rentatec.etlabschool.ui.base

import com.google.android.youtube.player.YouTubeBaseActivity

abstract class BaseYoutubeActivity : YouTubeBaseActivity() {
    protected abstract fun setUp()
}
