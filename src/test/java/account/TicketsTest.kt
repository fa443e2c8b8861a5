/*
 * Opens the ticket container with extra_ticket 3 and finds its navigation host. The tickets
 * fragment is the host's only child and starts with no adapter. Clicking the support card
 * navigates to the supportTicket destination, whose second message is hidden until the main looper
 * has run for five seconds. Popping back leaves the activity running and a new tickets fragment,
 * whose adapter holds ten items after 2.5 seconds.
 */
package account

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import databinding.TicketDetailsBinding
import databinding.TicketsBinding
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.R
import net.ralterex.medad.ticket.TicketContainerActivity
import net.ralterex.medad.ticket.TicketDetailsFragment
import net.ralterex.medad.ticket.TicketsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp
import java.time.Duration

/**
 * J9, a mock in the first commit: from the account hub's tickets row (extra_ticket 3), the support
 * card opens the ticket chat, whose second message appears after five seconds; back on the tickets
 * screen, ten placeholder tickets show after its delay.
 */
@RunWith(RobolectricTestRunner::class)
class TicketsTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun showsTheMockTicketsAndChat() {
        newUser()
        val app = ApplicationProvider.getApplicationContext<DaneesApp>()
        val intent = Intent(app, TicketContainerActivity::class.java).putExtra("extra_ticket", 3)
        val activity = Robolectric.buildActivity(TicketContainerActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val first = host.childFragmentManager.fragments.single() as TicketsFragment
        // A null adapter shows the placeholder rows are attached only after a delay.
        assertEquals(null, (first.binding as TicketsBinding).recycler.adapter)

        // A card tapped before the placeholder rows appear leaves the tickets view on the back stack.
        (first.binding as TicketsBinding).startSupportChat.performClick()
        // idle() runs only work that is already due, so the navigation completes without advancing
        // the clock.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.supportTicket, host.navController.currentDestination!!.id)
        // The chat fragment is the last child of the host after navigating.
        val chat = host.childFragmentManager.fragments.last() as TicketDetailsFragment
        val c = chat.binding as TicketDetailsBinding
        assertFalse(c.secondChat.isShown)
        // Advancing the clock exactly five seconds is enough to show the second message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(c.secondChat.isShown)

        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // Popping to the tickets destination must not finish the activity, because the tickets
        // screen stays on the back stack.
        assertFalse(activity.isFinishing)
        // The binding is read from the fragment now in the host, because the first one's may no
        // longer be attached.
        val tickets = host.childFragmentManager.fragments.single() as TicketsFragment
        val b = tickets.binding as TicketsBinding
        // 2,500 ms is enough to run the delayed loading of the placeholder tickets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(10, b.recycler.adapter!!.itemCount)
    }
}
