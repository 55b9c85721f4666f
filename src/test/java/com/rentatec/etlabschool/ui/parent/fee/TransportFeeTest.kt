/*
 * Tests the fee menu of a school with both academic and transport fees, as parent "ravi".
 * transportFees opens the transport list, term reads a term's month rows, and confirmTerm2 ticks
 * term 2 and confirms it. Tests cover routing of the academic payment to PayuMoneyActivity, paying
 * term 2 through ParentTest.pay, a failed load, receipts, and a term with nothing due.
 */
package com.rentatec.etlabschool.ui.parent.fee

import android.widget.LinearLayout
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.MainActivity
import com.rentatec.etlabschool.ui.main.tap
import com.rentatec.etlabschool.ui.parent.ParentTest
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payumoney.PayuMoneyActivity
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeeconfirm.TransfeeConfirmFragment
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeelist.TransportFeesFragment
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transpay.TransPayuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.PayuGateway
import schoolserver.SchoolData
import schoolserver.str

/** Riverside (bus school): Ravi's Nikhil (UKG B) has paid transport term 1 and owes 1300 of term 2. */
class TransportFeeTest : ParentTest() {

    private fun feeMenu() = openDashboard("Riverside International School", "ravi", "ravi123").apply { openTile("Fee") }

    /**
     * Waits for "Marine Drive", which shows once the transport list has loaded.
     */
    private fun transportFees() = feeMenu().apply {
        tap(R.id.trance_pay)
        waitShown("Marine Drive")
    }

    /**
     * Any n other than 1 reads term 2. Each month row gives month, amount, paid and due; for
     * example, December 800, 300, 500.
     */
    private fun MainActivity.term(n: Int) = texts(findViewById<LinearLayout>(if (n == 1) R.id.layout_term_1 else R.id.layout_term_2))

    private fun MainActivity.confirmTerm2() {
        tap(R.id.term_2)
        tap(R.id.trans_confirm_btn)
        // The due total is November's 800 plus December's 500, which is 1300.
        waitShown("Total Due : 1300")
    }

    @Test
    fun feeMenuHasTransportAndAcademicFeesGoToPayuMoney() {
        val main = feeMenu()
        assertTrue(main.shown().containsAll(listOf("Academic Fee", "Transport Fee")))
        // Waits for "Installment 2", the last instalment at this school.
        main.openFeeList("Installment 2")
        tapText(main.top.requireView(), "Installment 1", 2)
        main.tap(R.id.academic_confirm_btn)
        // At this school the academic payment starts PayuMoneyActivity.
        assertEquals(PayuMoneyActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun transportTermsShowTheirMonthsAndAChosenTermIsConfirmed() {
        val main = transportFees()
        assertEquals(listOf("June", "800", "800", "0", "July", "800", "800", "0"), main.term(1))
        assertEquals(listOf("November", "800", "0", "800", "December", "800", "300", "500"), main.term(2))
        main.confirmTerm2()
        assertTrue(main.top is TransfeeConfirmFragment)
        assertEquals(listOf("November", "800", "0", "800", "December", "800", "300", "500"), main.term(2))
        // The confirm screen keeps term 2's months and leaves the term 1 layout empty.
        assertEquals(emptyList<String>(), main.term(1))
    }

    @Test
    fun payingATermMarksItsMonthsPaid() {
        val main = transportFees()
        main.confirmTerm2()
        main.tap(R.id.trans_pay_btn)
        val sent = main.pay(TransPayuActivity::class.java, "Marine Drive", PayuGateway.PAID)
        // The extras mark term 2 only; -1 would mean the extra is missing.
        assertEquals(0 to 1, sent.getIntExtra("term1", -1) to sent.getIntExtra("term2", -1))
        assertTrue(main.top is TransportFeesFragment)
        // Both months of term 2 now show fully paid with nothing due.
        assertEquals(listOf("November", "800", "800", "0", "December", "800", "800", "0"), main.term(2))
        // The newest transport receipt on the server is for 1300.
        assertEquals("1300", SchoolData.objects(server.data.array("fees", "transport_receipts")).last().str("amount"))
    }

    @Test
    fun aFailedLoadIsShown() {
        val main = feeMenu()
        // Stopping the server after the menu has opened makes only the transport list load fail.
        server.stop()
        main.tap(R.id.trance_pay)
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Something Went Wrong!!!" }
    }

    @Test
    fun transportReceipts() {
        val main = feeMenu()
        main.tap(R.id.trance_view_receipt)
        main.waitShown("RIS/T/77")
        assertTrue(main.shown().containsAll(listOf("03-06-2024", "Amount : 1600", "Term 1")))
    }

    @Test
    fun aTermWithNothingDueCannotBeChosen() {
        val main = transportFees()
        // Term 1 has nothing due, so tapping it chooses nothing, and confirm is refused on this
        // same screen.
        main.tap(R.id.term_1)
        main.tap(R.id.trans_confirm_btn)
        assertEquals("Please Select At lest One Fee", ShadowToast.getTextOfLatestToast())
        assertTrue(main.top is TransportFeesFragment)
    }
}
