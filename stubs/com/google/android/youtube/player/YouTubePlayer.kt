// Stand-in for the YouTube Android Player API's YouTubePlayer (not in any registry; a player backed by the YouTube
// app): what YouTubePlayerView.initialize hands to the OnInitializedListener. cueVideo(id) loads a video without
// playing it; the stand-in player records the id (YouTubePlayerView.cuedVideoId).
package com.google.android.youtube.player

interface YouTubePlayer {

    fun cueVideo(videoId: String)

    /** What a player comes from (YouTubePlayerView is one). */
    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, errorReason: YouTubeInitializationResult?)
    }
}
