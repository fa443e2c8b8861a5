/*
 * Robolectric test of the account tab. It starts TestApp, creates a user with newUser and calls
 * paidCharge(50_000), builds MainActivity and selects the account tab. It then waits for the hub
 * fragment and its data, checks the name, phone, free label and balance text, and clicks four rows
 * to check which activity each one starts.
 */
package account

import support.awaitUntil
import support.texts
import androidx.test.core.app.ApplicationProvider
import app.binding2.CardGridBinding
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.R
import net.ralterex.medad.main.MainActivity
import net.ralterex.medad.my_danees.SyraBexFragment
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity
import net.ralterex.medad.my_danees.user_profile.UserProfileContainerActivity
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.ticket.TicketContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp

/**
 * J10, the main screen's account tab: the user's name and phone, free (not pro), the wallet
 * balance; its rows open the profile, pro subscription, wallet and support tickets.
 */
@RunWith(RobolectricTestRunner::class)
class AccountHubTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun accountTabShowsTheUserAndOpensItsScreens() {
        val user = newUser("Ali", "Rahimi")
        user.paidCharge(50_000)
        val app = ApplicationProvider.getApplicationContext<DaneesApp>()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.mainAccountFragment
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        // The tab's fragment may not exist right after the selection, so the test polls for it.
        awaitUntil("account tab") { host.childFragmentManager.fragments.lastOrNull() is SyraBexFragment }
        val hub = host.childFragmentManager.fragments.last() as SyraBexFragment
        val b = hub.binding as CardGridBinding
        // Waits for both the balance, written with its thousands separator, and the name, since
        // they can arrive separately.
        awaitUntil("hub loaded") { texts(b.root).any { it.contains("50,000") } && texts(b.root).any { it.contains("Ali") } }
        val shown = texts(b.root)
        assertTrue(shown.toString(), shown.any { it.contains("Ali Rahimi") })
        assertTrue(shown.toString(), shown.any { it.contains(user.number) })
        // Compared with the whole free_user string, because this user has no pro subscription.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.free_user)))

        // nextStartedActivity takes the next unread started intent; each click is read at once, so
        // that intent is the click's own.
        fun opens(row: android.view.View) = row.performClick().let { shadowOf(app).nextStartedActivity }
        // The rows are checked by field: row3 opens the profile, row2 pro, row7 the wallet and
        // row5 the tickets.
        assertEquals(UserProfileContainerActivity::class.java.name, opens(b.row3).component!!.className)
        assertEquals(ProSubscriptionActivity::class.java.name, opens(b.row2).component!!.className)
        assertEquals(WalletContainerActivity::class.java.name, opens(b.row7).component!!.className)
        val tickets = opens(b.row5)
        assertEquals(TicketContainerActivity::class.java.name, tickets.component!!.className)
        // The tickets screen must get extra_ticket 3; the -1 default makes a missing extra fail.
        assertEquals(3, tickets.getIntExtra("extra_ticket", -1))
    }
}
