/*
 * Goes through the message pages from the profile menu: inbox, sent items and compose. A message
 * sent to a chosen teacher must show in the sent list and in the server's data.
 */
package com.rentatec.etlabschool.ui.message

import android.view.View
import android.widget.Spinner
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.MainActivity
import com.rentatec.etlabschool.ui.main.fillAndTap
import com.rentatec.etlabschool.ui.main.openProfileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A tall screen qualifier gives the list pages enough height to lay out all the rows the test
 * reads.
 */
@Config(qualifiers = "h1600dp")
class MessageFragmentTest : AppTest() {

    /**
     * Taps a card on the message menu.
     */
    private fun MainActivity.card(id: Int) {
        findViewById<View>(id).performClick()
        // The condition is true from the start, so this waitFor ends on its first check.
        waitFor("the page") { true }
    }

    @Test
    fun inboxSentItemsAndComposeToAChosenTeacher() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openProfileItem(R.id.msg_btn)
        main.card(R.id.inbox_card)
        waitFor("the inbox") { main.shown().containsAll(listOf("From : Susan George", "Maths homework", "Please submit exercise 5.2 by Friday.", "Lab record")) }
        // A message text the inbox must not show.
        assertFalse(main.shown().contains("Crayons"))
        // Back returns to the message menu before the next card is tapped.
        main.onBackPressed()
        main.card(R.id.sent_card)
        waitFor("the sent items") { main.shown().containsAll(listOf("To : Susan George", "Doubt in algebra", "Could you explain question 7 again?")) }
        main.onBackPressed()

        main.card(R.id.compose_card)
        val spinner = main.findViewById<Spinner>(R.id.spinner_recipient)
        // The spinner is filled once the teacher list arrives; it is ready when it holds 3
        // entries.
        waitFor("the teachers") { spinner.count == 3 }
        // Index 2, the third entry, is the teacher the sent list later shows as "Rekha Menon".
        spinner.setSelection(2)
        // Fills subject and body inside main_container, then taps send.
        fillAndTap(main.findViewById(R.id.main_container), R.id.send_btn, R.id.msg_subject_input to "Project topic", R.id.msg_body_input to "May I choose tides?")
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "Message sent" }
        main.onBackPressed()
        main.card(R.id.sent_card)
        waitFor("the sent message") { main.shown().containsAll(listOf("To : Rekha Menon", "Project topic", "May I choose tides?", "Doubt in algebra")) }
        // The newest sent record on the server belongs to student 1001.
        assertEquals("1001", server.data.array("quizmsg", "sent").last().asJsonObject["_student"].asString)
    }
}
