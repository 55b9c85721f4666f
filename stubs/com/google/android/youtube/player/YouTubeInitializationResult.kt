// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not in any registry): why a player
// could not be initialised. The stand-in player always initialises, so only SUCCESS exists; the app reads
// isUserRecoverableError on a failure.
package com.google.android.youtube.player

enum class YouTubeInitializationResult(val isUserRecoverableError: Boolean) {
    SUCCESS(false)
}
