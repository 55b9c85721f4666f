// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (not in any registry; the real one talks to the
// YouTube app): the plain Activity the app's YouTube screen (ui/base/BaseYoutubeActivity) extends. The stand-in
// player view needs nothing from it.
package com.google.android.youtube.player

import android.app.Activity

open class YouTubeBaseActivity : Activity()
