/*
 * Opens the to-do list from the profile menu and checks that it shows only this student's entries.
 * It then adds an entry with a picked date and deletes another. The server's stored entries must
 * match what the screen shows.
 */
package com.rentatec.etlabschool.ui.todo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.fillAndTap
import com.rentatec.etlabschool.ui.main.openProfileItem
import com.rentatec.etlabschool.ui.main.pickDate
import com.rentatec.etlabschool.ui.main.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A 1600dp-tall screen keeps the form and every row laid out, so they can be found.
 */
@Config(qualifiers = "h1600dp")
class ToDoFragmentTest : AppTest() {

    @Test
    fun listsAddsAndDeletesTheStudentsToDos() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openProfileItem(R.id.todo_btn)
        waitFor("the list") { main.shown().containsAll(listOf("Science project", "Finish the solar system model", "2024-07-15", "Library book")) }
        // An entry that is not this student's must not show.
        assertFalse(main.shown().contains("Accounts revision"))

        // The picked date shows as "2024-08-20" on the new row.
        pickDate(main.findViewById(R.id.todo_date_input), 2024, 8, 20)
        fillAndTap(main.findViewById(R.id.main_container), R.id.add_todo_btn, R.id.todo_title_input to "Buy chart paper", R.id.todo_details_input to "Two sheets")
        waitFor("the new entry") { main.shown().contains("Buy chart paper") }
        assertTrue(main.shown().containsAll(listOf("Two sheets", "2024-08-20")))

        main.findViewById<RecyclerView>(R.id.rv_todo).row("Library book").findViewById<View>(R.id.todo_delete_btn).performClick()
        waitFor("the deletion") { !main.shown().contains("Library book") }
        // Only this student's entries are compared, in stored order. The deleted entry is gone,
        // and the new one follows the earlier entry that remains.
        val left = server.data.array("quizmsg", "todo").map { it.asJsonObject }.filter { it["_student"].asString == "1001" }
        assertEquals(listOf("Science project", "Buy chart paper"), left.map { it["title"].asString })
    }
}
