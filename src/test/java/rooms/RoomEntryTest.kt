/*
 * Opens the room screen directly with the extras a rooms list would pass, then reaches the
 * overview fragment as the primary navigation fragment of the screen's nav host. One test follows
 * a student from the enter button to the online session, checking the session the backend started
 * and the session screen's refusal of a tampered intent. Another checks the overview as owner,
 * with sessions and with none. The last passes an empty hash id and expects an error and the
 * screen closing.
 */
package rooms

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.online_session.OnlineSessionActivity
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity
import net.ralterex.medad.rooms.entry.RoomDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import rooms.RoomsSupport.shows
import rooms.RoomsSupport.until
import support.TestApp

/**
 * J6/J7/J3: a room opened from the rooms list shows its overview; "enter" joins the room and opens
 * the online session (the meeting page in a WebView); a room without a hash id closes with an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RoomEntryTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
    }

    /**
     * A later putExtra with the same key replaces the earlier value, so callers can override
     * room_title after this.
     */
    private fun roomIntent(hash: String?, role: String) = Intent(app, RoomDetailsContainerActivity::class.java)
        .putExtra("hash_id", hash).putExtra("room_title", "Office hours")
        .putExtra("user_role", role).putExtra("room_status", "active")

    @Test
    fun entersTheRoomAndOpensTheSession() {
        val token = TestApp.signIn(TestApp.STUDENT).token
        val hash = RoomsSupport.roomHash(token, "Office hours")
        // setup runs create, start and resume, so the nav graph has placed the overview fragment
        // before the next lines read it.
        val activity = Robolectric.buildActivity(RoomDetailsContainerActivity::class.java, roomIntent(hash, "user")).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val overview = host.childFragmentManager.primaryNavigationFragment as RoomDetailsFragment

        // The enter button joins the room through the backend and opens the meeting.
        lateinit var enter: View
        // The view with this id is found only once it is shown, after the room's data has arrived,
        // so the test polls and keeps the view it finds.
        until("enter button") {
            RoomsSupport.find(overview.binding.root, View::class.java) { it.id == 2131363933 && it.isShown }?.also { enter = it } != null
        }
        enter.performClick()
        until("session opened") { shadowOf(app).peekNextStartedActivity() != null }
        val session = shadowOf(app).nextStartedActivity
        assertEquals(OnlineSessionActivity::class.java.name, session.component!!.className)
        val url = session.getStringExtra("url")!!
        // The url is passed as the assertion message, so a failed prefix check shows what was
        // received.
        assertTrue(url, url.startsWith(TestApp.backend.baseUrl() + "meet/live/"))

        // The online session shows the backend's meeting page (the signed watermark lets it open).
        val meeting = Robolectric.buildActivity(OnlineSessionActivity::class.java, session).setup().get()
        // The started intent is replayed into a real OnlineSessionActivity so that its own checks
        // of the extras run; staying open shows they passed.
        assertFalse(meeting.isFinishing)
        assertEquals(url, shadowOf(meeting.binding.webView).lastLoadedUrl)
        // The room now has a running session the student is in.
        val sessions = RoomsSupport.api("GET", "meet/rooms/$hash/sessions", RoomsSupport.token(TestApp.TEACHER)).asJsonObject.getAsJsonArray("data")
        assertTrue(sessions.toString(), sessions.any { it.asJsonObject["status"].asString == "active" })

        // A meeting intent whose watermark signature doesn't match is refused.
        val forged = Intent(session).putExtra("watermark_signature", "00")
        // forged copies the genuine intent, so url and every other extra are kept and only the
        // signature differs; the refusal can then be put down to the signature alone.
        assertTrue(Robolectric.buildActivity(OnlineSessionActivity::class.java, forged).setup().get().isFinishing)
    }

    /**
     * The overview lists the room's sessions under the room's title; a room without any shows the
     * empty state, whose button opens the session history.
     */
    @Test
    fun overviewListsTheSessionsOrOpensTheHistory() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val busy = RoomsSupport.newRoom(token, "Busy room")
        // One finished session gives the busy room something to list; the quiet room made later
        // gets none.
        RoomsSupport.pastSession(token, busy)
        fun overview(hash: String, title: String): Pair<NavHostFragment, RoomDetailsFragment> {
            // room_title is overwritten with each room's own name, so the title bar can be checked
            // against it.
            val activity = Robolectric.buildActivity(RoomDetailsContainerActivity::class.java,
                roomIntent(hash, "owner").putExtra("room_title", title)).setup().get()
            assertEquals(title, activity.binding.titleText.text.toString())
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
            return host to host.childFragmentManager.primaryNavigationFragment as RoomDetailsFragment
        }
        val (_, withSessions) = overview(busy, "Busy room")
        // Polls until the adapter holds two items, which is the count this list reaches for the
        // one past session.
        until("the session row") { (withSessions.binding.detailsRecyclerView.adapter?.itemCount ?: 0) == 2 }
        // While rows are listed, the state layout must stay hidden.
        assertFalse(withSessions.binding.stateLayout.root.isShown)

        val (host, empty) = overview(RoomsSupport.newRoom(token, "Quiet room"), "Quiet room")
        // The empty state's button is shown only after the empty result has arrived.
        until("the empty state") { empty.binding.stateLayout.actionButton.isShown }
        empty.binding.stateLayout.actionButton.performClick()
        // Idling the main looper runs the fragment transaction that the navigation queued, before
        // the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is net.ralterex.medad.rooms.entry.RoomSessionsFragment)
    }

    @Test
    fun aRoomWithoutHashIdClosesWithAnError() {
        TestApp.signIn(TestApp.STUDENT)
        // An empty string, not null, is passed as hash_id, and the screen treats it as missing.
        val activity = Robolectric.buildActivity(RoomDetailsContainerActivity::class.java, roomIntent("", "user")).setup().get()
        until("error shown") { shows(activity, app.getString(2132017701)) }
        // The screen closes only after a delay; moving the main looper's clock on by three seconds
        // runs that close.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
    }
}
