/*
 * Tests the quiz list, attempts, result views and late answers for one student. Each test first
 * calls openQuizzes, which sets main; every helper reads main. tapRow opens a quiz from its row.
 * answer chooses an option or types text, and press clicks a stepper button picked by its label.
 * answers reads the records the stub server stored for quiz "1", so the checks can compare what
 * was really sent with what the screen shows.
 */
package com.rentatec.etlabschool.ui.quiz

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.MainActivity
import com.rentatec.etlabschool.ui.main.row
import com.stepstone.stepper.StepperLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A 1600dp-tall screen keeps all four quiz rows and the stepper's buttons laid out, so they can be
 * found.
 */
@Config(qualifiers = "h1600dp")
class QuizFragmentTest : AppTest() {

    /**
     * Set by openQuizzes; using any helper before that call fails because main is uninitialised.
     */
    private lateinit var main: MainActivity

    private fun openQuizzes() {
        main = openDashboard("St. Angela's Ursuline Convent School", "meera", "meera123")
        main.openTile("Quiz/Exam")
        waitFor("the quizzes") { main.shown().contains("Economics Test") }
    }

    /**
     * Clicks the quiz_btn in the row that contains the given title; the wait condition is already
     * true, so it ends at its first check.
     */
    private fun tapRow(quiz: String) {
        main.findViewById<RecyclerView>(R.id.rv_quiz).row(quiz).findViewById<View>(R.id.quiz_btn).performClick()
        waitFor("the next page") { true }
    }

    private fun stepper(id: Int) = main.findViewById<StepperLayout>(id)

    /**
     * Returns the fragment of the stepper's current step; the adapter is asserted non-null, so
     * call this only after the steps have loaded.
     */
    private fun step(id: Int) = stepper(id).let { it.adapter!!.findStep(it.currentStepPosition) as Fragment }

    /** Answers the current question (an option's position, or text) and presses [button]. */
    private fun answer(option: Any?, button: String) {
        // With null, no option is chosen and no text is typed, so the press tests how an
        // unanswered question is refused.
        val page = step(R.id.quiz_stepper_layout).requireView()
        when (option) {
            is Int -> page.findViewById<RecyclerView>(R.id.rv_mcq).findViewHolderForAdapterPosition(option)!!.itemView.findViewById<View>(R.id.check_btn).performClick()
            is String -> page.findViewById<EditText>(R.id.et_quiz_descriptive).setText(option)
        }
        press(R.id.quiz_stepper_layout, button)
    }

    private fun press(id: Int, button: String) {
        // The stepper's second child is taken as its button bar; single() fails unless exactly one
        // Button there has the given text.
        val bar = stepper(id).getChildAt(1) as android.view.ViewGroup
        (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<Button>().single { it.text == button }.performClick()
        waitFor("the step") { true }
    }

    /**
     * Only the stub server's answer records for quiz "1" count, in the order they were stored.
     */
    private fun answers() = server.data.array("quizmsg", "answers").map { it.asJsonObject }.filter { it["quiz"].asString == "1" }

    /**
     * A row's state is its last text, such as "Attempt" or "Exam Over".
     */
    private fun state(quiz: String) = texts(main.findViewById<RecyclerView>(R.id.rv_quiz).row(quiz)).last()

    @Test
    fun listsQuizzesAndAnAttemptSendsEachAnswerUntilTheLastCompletesIt() {
        openQuizzes()
        // Each of the four quizzes is in a different state, and this order pairs each title with
        // its state.
        assertEquals(listOf("Attempt", "View Result", "Exam Not Started", "Exam Over"),
            listOf("Accountancy Unit Test", "Business Studies Quiz", "Economics Test", "English Grammar Quiz").map(::state))
        tapRow("Accountancy Unit Test")
        waitFor("the questions") { stepper(R.id.quiz_stepper_layout).adapter?.count == 3 }
        answer(0, "NEXT")
        waitFor("question 2") { stepper(R.id.quiz_stepper_layout).currentStepPosition == 1 }
        answer("Spreading the cost of an asset over its life.", "NEXT")
        waitFor("question 3") { stepper(R.id.quiz_stepper_layout).currentStepPosition == 2 }
        answer(1, "COMPLETE")
        // Both conditions are needed: the success text alone could show before the list has been
        // rebuilt with all four rows.
        waitFor("the list again") { main.shown().contains("Quiz/Exam Completed Successfully") && main.findViewById<RecyclerView>(R.id.rv_quiz)?.adapter?.itemCount == 4 }
        assertEquals("Completed", state("Accountancy Unit Test"))
        // Option position 0 is recorded as "a" and position 1 as "b". A descriptive answer keeps
        // its text, and completing adds a "final" record with no option, which reads as empty
        // here.
        assertEquals(listOf("1:a", "2:Spreading the cost of an asset over its life.", "3:b", "final:"), answers().map { it["qno"].asString + ":" + (it["option"]?.asString ?: "") })
    }

    @Test
    fun anUnansweredQuestionIsRefusedAndOnlyTheFinalSubmitCompletes() {
        openQuizzes()
        tapRow("Accountancy Unit Test")
        waitFor("the questions") { stepper(R.id.quiz_stepper_layout).adapter?.count == 3 }
        answer(null, "NEXT")
        assertEquals("Please Answer The Question", ShadowToast.getTextOfLatestToast())
        answer(1, "NEXT")
        waitFor("question 2") { stepper(R.id.quiz_stepper_layout).currentStepPosition == 1 }
        // Clearing the toasts means the next check sees only a toast raised by the empty text
        // answer.
        ShadowToast.reset()
        answer("", "NEXT")
        assertEquals("Please Answer The Question", ShadowToast.getTextOfLatestToast())
        answer("Wear and tear", "NEXT")
        waitFor("question 3") { stepper(R.id.quiz_stepper_layout).currentStepPosition == 2 }
        ShadowToast.reset()
        answer(null, "COMPLETE")
        assertEquals("Please Answer The Question", ShadowToast.getTextOfLatestToast())
        // Only the two accepted answers reach the server, and the refused completion sends no
        // "final" record.
        assertEquals(listOf("1", "2"), answers().map { it["qno"].asString })
        main.onBackPressed()
        waitFor("the list") { main.shown().contains("Economics Test") }
        // Leaving without completing keeps the quiz open to attempt.
        assertEquals("Attempt", state("Accountancy Unit Test"))
    }

    @Test
    fun answersThatLandAfterLeavingTheQuizChangeNothing() {
        // Once the questions show, the quiz answers are held back until the user has left for the dashboard.
        val slow = AtomicBoolean(false)
        val gate = CountDownLatch(1)
        // The interceptor runs on OkHttp's threads. While slow is set, it blocks any request whose
        // path contains "/quiz/" for up to 15 seconds.
        val client = server.okHttpClient().newBuilder().addInterceptor { chain ->
            if (slow.get() && chain.request().url().encodedPath().contains("/quiz/")) gate.await(15, TimeUnit.SECONDS)
            chain.proceed(chain.request())
        }.build()
        // Hands this client to the networking entry point, so every later request goes through the
        // interceptor.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), client)
        openQuizzes()
        tapRow("Accountancy Unit Test")
        waitFor("the questions") { stepper(R.id.quiz_stepper_layout).adapter?.count == 3 }
        // Set only once the questions have loaded, so loading them is not held back.
        slow.set(true)
        answer(0, "NEXT")
        main.onBackPressed()
        waitFor("the list") { main.findViewById<View>(R.id.rv_quiz) != null }
        main.onBackPressed()
        waitFor("the dashboard") { main.findViewById<View>(R.id.rv_quiz) == null }
        // The held requests are released only once the dashboard shows.
        gate.countDown()
        // Waiting for OkHttp to finish its calls is not enough on its own: the listeners are
        // posted to the main looper, which is idled next so they run before the checks.
        waitFor("the answers") { client.dispatcher().runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        // The held first answer still reaches the server, and the dashboard is still showing after
        // its late response has been handled.
        assertEquals(listOf("1"), answers().map { it["qno"].asString })
        assertTrue(main.shown().contains("Quiz/Exam"))
    }

    @Test
    fun publishedResultShowsMarksDescriptiveAnswersAndMcqReview() {
        openQuizzes()
        tapRow("Business Studies Quiz")
        // A quiz with a published result opens on its marks, not on the questions.
        waitFor("the marks") { main.findViewById<TextView>(R.id.tv_mark)?.text == "4 / 6" }
        main.findViewById<View>(R.id.descriptive_btn).performClick()
        waitFor("the answers") { main.shown().containsAll(listOf("Giving a subordinate the authority to do a task.", "Mark : 3")) }
        main.onBackPressed()
        // Back from the descriptive answers returns to the result page with its buttons.
        waitFor("the result") { main.findViewById<View>(R.id.mcq_btn) != null }
        main.findViewById<View>(R.id.mcq_btn).performClick()
        // The review stepper has one step per multiple-choice question, two here.
        waitFor("the review") { stepper(R.id.quiz_result_stepper_layout)?.adapter?.count == 2 }
        waitFor("step 1") { texts(step(R.id.quiz_result_stepper_layout).view).containsAll(listOf("Attended : Yes", "Correct Answer : Yes")) }
        // Step 1's answer was correct and step 2's was not.
        press(R.id.quiz_result_stepper_layout, "NEXT")
        waitFor("step 2") { texts(step(R.id.quiz_result_stepper_layout).view).contains("Correct Answer : No") }
        press(R.id.quiz_result_stepper_layout, "COMPLETE")
        waitFor("the result again") { main.findViewById<View>(R.id.mcq_btn)?.isShown == true }
        // After COMPLETE, the review's texts are no longer shown.
        assertFalse(main.shown().contains("Correct Answer : No"))
    }
}
