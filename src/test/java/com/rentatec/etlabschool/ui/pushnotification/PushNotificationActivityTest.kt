/*
 * Seeds two messages straight into the local database, then opens the notification screen from the
 * bottom bar. It checks their order and the split date and time shown. It then calls the list's
 * swipe handler directly and checks that both the row and the stored message are gone.
 */
package com.rentatec.etlabschool.ui.pushnotification

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.db.EtSchoolDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import com.rentatec.etlabschool.ui.main.started

class PushNotificationActivityTest : AppTest() {

    @Test
    fun listsStoredMessagesAndASwipeDeletesOne() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        val db = EtSchoolDb(main)
        db.insertMessage("Holiday", "School is closed on Monday", "2024-07-12 09:30")
        db.insertMessage("PTA Meeting", "Meeting on Saturday at 10 am", "2024-07-13 08:15")
        // Selecting the tab starts the activity, which is then built below from the intent that
        // was started.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_notification
        val push = Robolectric.buildActivity(PushNotificationActivity::class.java, main.started(PushNotificationActivity::class.java.name)).setup().get()
        val shown = texts(push.window.decorView)
        // The stored timestamp shows as separate date and time texts.
        assertTrue(shown.containsAll(listOf("PTA Meeting", "Meeting on Saturday at 10 am", "2024-07-13", "08:15", "Holiday")))
        // The message with the later timestamp is listed first.
        assertTrue(shown.indexOf("PTA Meeting") < shown.indexOf("Holiday"))

        val list = push.findViewById<RecyclerView>(R.id.rv_push)
        // ItemTouchHelper attaches itself as an item decoration, so the single one of that type
        // among the list's decorations is the swipe helper.
        val swipe = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The callback is private, so reflection reads it in order to call onSwiped without a real
        // touch gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe)
        (callback as ItemTouchHelper.Callback).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        waitFor("the row to go") { !texts(push.window.decorView).contains("PTA Meeting") }
        // The swipe removes the message from the database as well as from the list.
        assertEquals(listOf("Holiday"), db.queryMessages().map { it.title })
    }
}
