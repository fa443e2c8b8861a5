/*
 * Drives the wallet screen against a backend seeded with twelve paid charges. The inner
 * WalletFragment's binding is polled until the balance and the ten latest rows appear. The history
 * button then swaps the same activity's shown child to TransactionHistoryFragment. That list is
 * paged by scrolling and then reloaded through the sort and filter bottom sheets, which are found
 * via ShadowDialog. Every step waits with awaitUntil because loading is asynchronous, and
 * current() is read again after each navigation.
 */
package account

import support.awaitUntil
import android.widget.Button
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding2.ListBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.my_danees.wallet.WalletFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.TestApp

/**
 * J12: the wallet from the account hub's wallet row (WalletContainerActivity, no extras): the
 * balance and latest transactions, then the paged history with its sort and type filter.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    /**
     * Takes the last child of the single top fragment, which is the screen on show; single()
     * throws if the activity holds more than one top fragment.
     */
    private fun WalletContainerActivity.current() =
        supportFragmentManager.fragments.single().childFragmentManager.fragments.last()

    @Test
    fun balanceTransactionsAndPagedHistory() {
        // Twelve paid top-ups of 10,000 to 120,000 Toman, more than one page of history (10 rows).
        val backend = newUser()
        for (i in 1..12) backend.paidCharge(i * 10_000L)

        val activity = Robolectric.buildActivity(WalletContainerActivity::class.java).setup().get()
        val wallet = activity.current() as WalletFragment
        val binding = WalletFragment.bindingOf(wallet)
        // The charges sum to 10,000 × (1 + … + 12) = 780,000; the wait only looks for "780", and
        // the next line checks the grouped form 780,000.
        awaitUntil("balance shown") { binding.walletBalance.isShown && binding.walletBalance.text.contains("780") }
        assertTrue(binding.walletBalance.text.toString(), binding.walletBalance.text.contains("780,000"))
        awaitUntil("latest transactions") { binding.transactionsList.isShown && rowTexts(binding.transactionsList).size == 10 }
        // Each a deposit, its amount with a plus.
        assertTrue(rowTexts(binding.transactionsList).all { row -> row.any { it.startsWith("+") && it.endsWith("Toman") } })

        // History: first page of 10, then the next page when scrolled to the end.
        binding.transactionsHistoryButton.performClick()
        awaitUntil("history screen") { activity.current() is TransactionHistoryFragment }
        val history = activity.current() as TransactionHistoryFragment
        val list = (history.binding as ListBinding).recyclerView
        // Row 0 is the header with the sort and filter buttons, so it is dropped. From each other
        // row, the first text starting with a sign is its amount, and first throws if a row has
        // none.
        fun amounts() = rowTexts(list).drop(1).map { row -> row.first { it.startsWith("+") || it.startsWith("-") } }
        // The identity check waits until the fragment's concat adapter is attached before any rows
        // are counted.
        awaitUntil("first page") { list.adapter === history.concatAdapter && amounts().size == 10 }
        scrollToEnd(list)
        // Ten rows from the first page plus the remaining two.
        awaitUntil("second page") { amounts().size == 12 }
        // Twelve distinct amounts show that the second page repeats no row of the first.
        assertEquals(12, amounts().toSet().size)

        // Sort by amount, largest first (the twelve share one creation second, so by date they keep their order).
        header(list).findViewById<Button>(R.id.first_field).performClick()
        val sort = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val ascending = ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.amount_descending)
        allViews(sort.window!!.decorView).filterIsInstance<RadioButton>().single { it.text == ascending }.performClick()
        // The new order reloads from the first page, hence ten rows again, with 120,000 on top.
        awaitUntil("sorted") { amounts().firstOrNull()?.contains("120,000") == true && amounts().size == 10 }

        // Filter withdrawals only: the student has none.
        header(list).findViewById<Button>(R.id.second_field).performClick()
        val filter = ShadowDialog.getLatestDialog() as BottomSheetDialog
        filter.findViewById<RadioButton>(R.id.rbFilterWithdraw)!!.performClick()
        allViews(filter.window!!.decorView).filterIsInstance<Button>().first { it.text == wallet.getString(R.string.dialog_apply) }.performClick()
        // The footer becoming visible marks the end of the filtered load, after which no amount
        // rows remain.
        awaitUntil("filtered") { (history.binding as ListBinding).footer.root.isShown }
        assertEquals(emptyList<String>(), amounts())
    }

    /**
     * Lays the list out first, so that child 0, the header row, exists before its buttons are
     * looked up.
     */
    private fun header(list: RecyclerView) = list.also { layOut(it) }.getChildAt(0)
}
