/*
 * Tests the academic fee flow for a parent at a school that pays by gateway. feeMenu switches to
 * the second child and opens the fee menu; feeList also waits for both list loads; card ticks an
 * instalment. Tests check instalment order, the running total, the list reset on a batch change,
 * receipts per batch, and paid and unpaid gateway answers, which ParentTest.pay runs and hands
 * back. Fee records are read straight from the server's data to confirm their status changed.
 */
package com.rentatec.etlabschool.ui.parent.fee

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.ui.main.MainActivity
import com.rentatec.etlabschool.ui.main.started
import com.rentatec.etlabschool.ui.main.tap
import com.rentatec.etlabschool.ui.parent.ParentTest
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist.FeeListFragment
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payubiz.PayuBizActivity
import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicReceiptFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import payment.PayuGateway
import schoolserver.SchoolData
import schoolserver.str

/** Greenfield (Pay type): Fathima's Aisha has paid, her Zayan (LKG B) owes instalments 2 and 3 of 2024-2025. */
class AcademicFeeTest : ParentTest() {

    /**
     * The student must be switched before the Fee tile is opened, because with the default student
     * the tile only shows payment_msg.
     */
    private fun feeMenu(): MainActivity {
        val main = openDashboard("Greenfield Central School", "fathima", "fathima123")
        main.tap(R.id.dash_student_change)
        // parent 1 taps the view that holds the student's name, not the name text itself.
        tapText(main.findViewById(R.id.students_layout), "Zayan Rahman", 1)
        main.waitShown("Roll No : 11")
        main.openTile("Fee")
        return main
    }

    /** The fee list once both loads are in. */
    private fun feeList(): MainActivity = feeMenu().apply { openFeeList("Installment 3") }

    /**
     * parent 2 climbs from the "Installment n" text to the card that takes the tap.
     */
    private fun MainActivity.card(n: Int) = tapText(top.requireView(), "Installment $n", 2)

    /**
     * Drops blank texts so the list holds only the visible values.
     */
    private fun cards(main: MainActivity) = texts(main.findViewById(R.id.rv_fee_list)).filter { it.isNotEmpty() }

    /**
     * Finds a fee record by id in the server's data; throws if no record has that id.
     */
    private fun fee(id: String) = SchoolData.objects(server.data.array("fees", "fees")).first { it.str("id") == id }

    @Test
    fun feeTileOpensTheFeeMenuUnlessPaymentIsBlocked() {
        val main = openDashboard("Greenfield Central School", "fathima", "fathima123")
        main.openTile("Fee")
        // The dashboard's default student gets the payment_msg toast, and no FeeFragment opens.
        assertEquals(main.getString(R.string.payment_msg), ShadowToast.getTextOfLatestToast())
        assertFalse(main.top is FeeFragment)
        val menu = feeMenu()
        assertTrue(menu.top is FeeFragment)
        assertTrue(menu.shown().containsAll(listOf("Academic Fee", "Pay Fee", "View Receipt")))
        // This school has no transport fee.
        assertFalse("Transport Fee" in menu.shown())
    }

    @Test
    fun feeListShowsTheInstalmentsOfEachBatch() {
        val main = feeList()
        assertTrue(main.top is FeeListFragment)
        // Each card reads: title, fee heads with amounts, total, then status. Instalment 2 is 4000
        // + 500 = 4500.
        assertEquals(listOf("Installment 1", "Tuition Fee", "0", "Book Fee", "0", "Total : 0", "Paid",
            "Installment 2", "Tuition Fee", "4000", "Activity Fee", "500", "Total : 4500", "Due",
            "Installment 3", "Tuition Fee", "3500", "Total : 3500", "Due"), cards(main))
        // Ticks instalment 2 before the batch changes, so the reset can be checked.
        main.card(2)
        main.findViewById<Spinner>(R.id.spinner_batch).setSelection(1)
        main.waitShown("Admission Fee")
        assertEquals(listOf("Installment 1", "Admission Fee", "0", "Total : 0", "Paid",
            "Installment 2", "Exam Fee", "0", "Total : 0", "Paid"), cards(main))
        // The choice made before the batch changed is gone: no tick, no total, nothing to confirm.
        val rows = main.findViewById<ViewGroup>(R.id.rv_fee_list)
        // No row's check_view keeps any compound drawable after the batch changes.
        assertTrue((0 until rows.childCount).all { i -> rows.getChildAt(i).findViewById<TextView>(R.id.check_view).compoundDrawables.all { it == null } })
        assertEquals("", main.findViewById<TextView>(R.id.total_pay_amount).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.academic_confirm_layout).visibility)
        main.tap(R.id.academic_confirm_btn)
        assertEquals("Please Select At lest One Fee", ShadowToast.getTextOfLatestToast())
        // The refusal must not start the gateway activity.
        assertNull(main.started(PayuBizActivity::class.java.name))
    }

    @Test
    fun paidFeesAreMarkedPaidAndTheListReloads() {
        val main = feeList()
        main.card(2)
        main.tap(R.id.academic_confirm_btn)
        // Runs PayuBizActivity with a paid answer, then waits for the list to reload.
        val sent = main.pay(PayuBizActivity::class.java, "Installment 1", PayuGateway.PAID)
        // The intent carries instalment 2's two heads: id 503 with 4000 and id 504 with 500.
        assertEquals(listOf("503" to "4000", "504" to "500"),
            sent.getParcelableArrayListExtra<FeeCollection>("list")!!.map { it.id to it.amount })
        assertEquals("Payment Successful", ShadowToast.getTextOfLatestToast())
        assertEquals("Paid", fee("504").str("status"))
        // Only the chosen instalment changes; 505, in instalment 3, stays due.
        assertEquals("Due", fee("505").str("status"))
        assertTrue(main.top is FeeListFragment)
        // After the reload, instalments 1 and 2 read Total : 0 and Paid, and instalment 3 is still
        // 3500 and Due.
        assertEquals(listOf("Total : 0", "Paid", "Total : 0", "Paid", "Total : 3500", "Due"), cards(main).filter { it.startsWith("Total") || it == "Paid" || it == "Due" })
    }

    @Test
    fun receiptsOfEachBatch() {
        val main = feeMenu()
        main.tap(R.id.academic_view_receipt)
        // Waits for a receipt number of the current batch.
        main.waitShown("GCS/24/118")
        assertTrue(main.top is AcademicReceiptFragment)
        assertTrue(main.shown().containsAll(listOf("10-06-2024", "Amount : 5200", "Online")))
        main.findViewById<Spinner>(R.id.spinner_batch).setSelection(1)
        main.waitShown("GCS/23/342")
        // After the batch changes, the earlier batch's receipt is gone.
        assertFalse("Receipt No : GCS/24/118" in main.shown())
    }

    @Test
    fun instalmentsAreChosenInOrderWithARunningTotal() {
        val main = feeList()
        // Confirming with nothing ticked is refused.
        main.tap(R.id.academic_confirm_btn)
        assertEquals("Please Select At lest One Fee", ShadowToast.getTextOfLatestToast())
        // Ticking 3 before 2 breaks the instalment order and is refused.
        main.card(3)
        assertEquals("Please pay fee as instalment order", ShadowToast.getTextOfLatestToast())
        main.card(2)
        // 2 alone gives 4500, shown without a decimal part.
        assertEquals("4500", main.findViewById<TextView>(R.id.total_pay_amount).text)
        main.card(3)
        // Adding 3 gives 4500 + 3500 = 8000.0; this total, and the ones after it, end in .0.
        assertEquals("8000.0", main.findViewById<TextView>(R.id.total_pay_amount).text)
        // Clears the toasts so the next assertion sees only a new one.
        ShadowToast.reset()
        main.card(2)
        // Unticking 2 while 3 is still ticked is refused as well.
        assertEquals("Please pay fee as instalment order", ShadowToast.getTextOfLatestToast())
        main.card(3)
        // Unticking 3 leaves 4500.0.
        assertEquals("4500.0", main.findViewById<TextView>(R.id.total_pay_amount).text)
        main.card(1)
        // Tapping the already paid instalment 1 does not change the total.
        assertEquals("4500.0", main.findViewById<TextView>(R.id.total_pay_amount).text)
    }

    @Test
    fun anUnpaidGatewayAnswerLeavesTheFeesDue() {
        val main = feeList()
        main.card(2)
        main.tap(R.id.academic_confirm_btn)
        // With no answer given, pay uses UNPAID.
        main.pay(PayuBizActivity::class.java, "Installment 1")
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast())
        assertEquals("Due", fee("503").str("status"))
        // The server records one collection with status failed, and batch g24 has a single
        // receipt.
        assertEquals("failed", SchoolData.objects(server.data.array("fees", "collections")).single().str("status"))
        assertEquals(1, SchoolData.objects(server.data.array("fees", "receipts")).count { it.str("_batch") == "g24" })
        // Instalment 1 stays Paid, and instalments 2 and 3 stay Due.
        assertEquals(listOf("Paid", "Due", "Due"), cards(main).filter { it == "Paid" || it == "Due" })
    }
}
