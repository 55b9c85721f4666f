/*
 * Tests the video lectures page. It filters the list by subject, opens the live class through a
 * chooser, and plays one YouTube video and one file video, each in its own activity. It then
 * checks that each tap is reported to the stub server and that a remade page still filters to a
 * single row.
 */
package com.rentatec.etlabschool.ui.video

import android.content.Intent
import android.widget.Spinner
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubePlayerView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.video.Video
import com.rentatec.etlabschool.ui.main.row
import com.rentatec.etlabschool.ui.main.started
import com.rentatec.etlabschool.ui.video.player.other.VideoPlayerActivity
import com.rentatec.etlabschool.ui.video.player.youtube.YoutubeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@Config(qualifiers = "h1600dp")
class VideoFragmentTest : AppTest() {

    @Test
    fun filtersBySubjectOpensTheClassAndPlaysVideosReportingEachTap() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openTile("Video Lectures")
        waitFor("the videos") { main.shown().containsAll(listOf("Quadratic Equations", "Light: Reflection", "Arithmetic Progressions")) }
        // A video from another class must not show.
        assertFalse(main.shown().contains("Partnership Accounts"))
        val filter = main.findViewById<Spinner>(R.id.spinner_video_fill)
        // The filter's items are Video objects; their subjects give the labels, with "All" first.
        assertEquals(listOf("All", "Mathematics", "Physics"), (0 until filter.count).map { (filter.getItemAtPosition(it) as Video).subject })
        // Position 2 keeps only the Physics videos.
        filter.setSelection(2)
        waitFor("the filter") { !main.shown().contains("Quadratic Equations") }
        filter.setSelection(0)
        waitFor("every video") { main.shown().contains("Quadratic Equations") }

        main.findViewById<android.view.View>(R.id.video_class).performClick()
        // The live class opens through a chooser, and the intent it wraps carries the class's
        // link.
        val chooser = main.started(Intent.ACTION_CHOOSER)!!
        assertEquals("https://meet.example/x-a-live", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.dataString)

        val list = main.findViewById<RecyclerView>(R.id.rv_video)
        list.row("Quadratic Equations").performClick()
        // A YouTube video opens the YouTube activity, which must cue that video's id.
        val youtube = Robolectric.buildActivity(YoutubeActivity::class.java, main.started(YoutubeActivity::class.java.name)).setup().get()
        waitFor("the player") { youtube.findViewById<YouTubePlayerView>(R.id.yt_player).cuedVideoId == "quadEq04x10" }
        list.row("Light: Reflection").performClick()
        // Other videos open the plain player, which is given the file's URI.
        val other = Robolectric.buildActivity(VideoPlayerActivity::class.java, main.started(VideoPlayerActivity::class.java.name)).setup().get()
        assertEquals("https://videos.example/x-a/reflection.mp4", shadowOf(other.findViewById<VideoView>(R.id.video_player)).videoURIString)
        waitFor("the reports") { server.data.array("quizmsg", "watched").size() == 2 }
        // Each tap sends one watched record, in the order of the taps.
        assertEquals(listOf("1", "2"), server.data.array("quizmsg", "watched").map { it.asJsonObject["video_id"].asString })
        // A view made again lists each video once.
        main.remakePage()
        main.findViewById<Spinner>(R.id.spinner_video_fill).setSelection(2)
        waitFor("the filter again") { !main.shown().contains("Quadratic Equations") }
        // After the page is remade, the Physics filter must still give exactly one row.
        assertEquals(1, main.findViewById<RecyclerView>(R.id.rv_video).adapter!!.itemCount)
    }
}
