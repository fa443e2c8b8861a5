/*
 * Exercises the paged rooms list activity against the backend. It seeds more rooms than one page
 * holds and waits until both pages have loaded. It then filters by title through the list's search
 * field. A second test shows that a new activity still lists stored rooms once the backend stops.
 * All waiting goes through RoomsSupport.until, because loads and the search debounce finish only
 * as the main looper is advanced.
 */
package rooms

import android.os.Looper
import android.widget.EditText
import net.ralterex.medad.rooms.list.RoomsActivity
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rooms.RoomsSupport.shows
import rooms.RoomsSupport.until
import support.TestApp

/** J4: the paged list of all my rooms, searched by title. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RoomsListTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun listsPagesAndSearchesMyRooms() {
        // A user of its own, so the eleven paged rooms and the office room are the only rooms
        // listed.
        val token = RoomsSupport.freshUser("9120000102", "Mina", "Host")
        // More than one page (10 a page): the newest first, the next page on scrolling to the end.
        for (i in 1..11) RoomsSupport.newRoom(token, "Paged room $i")
        // Created last, so it is the newest. With 12 rooms at 10 a page, the first page holds it
        // and Paged rooms 11 down to 3, and the second page holds Paged rooms 2 and 1.
        RoomsSupport.newRoom(token, "Office hours")
        val activity = Robolectric.buildActivity(RoomsActivity::class.java).setup().get()
        val list = activity.binding.rvOpportunities
        // The first page, then the next one: on a tall screen the first page's last row shows
        // without any scrolling.
        until("first page", dump = { RoomsSupport.texts(activity.window.decorView) }) { (list.adapter?.itemCount ?: 0) > 10 }
        // inList scrolls row by row, which reaches the end of the list, where the next page loads.
        until("second page reaches every room", dump = { RoomsSupport.texts(list) }) {
            (1..11).all { RoomsSupport.inList(list, "Paged room $it") } && RoomsSupport.inList(list, "Office hours")
        }

        // The search field filters by title (debounced).
        list.scrollToPosition(0)
        // Back at the top, the search field scrolls into view with the rows and is laid out again,
        // so find can pick the shown EditText.
        shadowOf(Looper.getMainLooper()).idle()
        val field = RoomsSupport.find(list, EditText::class.java) { it.isShown }!!
        field.setText("Office")
        until("search result", dump = { RoomsSupport.texts(list) }) {
            // Paged room 11 was on the first page, so its absence shows that the filter replaced
            // the list rather than only scrolling it.
            RoomsSupport.inList(list, "Office hours") && !RoomsSupport.inList(list, "Paged room 11")
        }
        field.setText("no such room")
        // A title matching nothing must leave no office row and no paged row in the list.
        until("nothing found", dump = { RoomsSupport.texts(list) }) { !RoomsSupport.inList(list, "Office hours") }
        assertFalse(RoomsSupport.texts(list).any { it.startsWith("Paged room") })
    }

    /** Offline: with the backend stopped after one load, the list shows the rooms its store kept. */
    @Test
    fun offlineListsTheStoredRooms() {
        val token = RoomsSupport.freshUser("9120000104", "Mina", "Offline")
        RoomsSupport.newRoom(token, "Kept room")
        // This first activity's online load fills the store that the later activity reads.
        val online = Robolectric.buildActivity(RoomsActivity::class.java).setup().get().binding.rvOpportunities
        until("online row") { RoomsSupport.inList(online, "Kept room") }
        TestApp.stopBackend()
        val list = Robolectric.buildActivity(RoomsActivity::class.java).setup().get().binding.rvOpportunities
        until("stored row", dump = { RoomsSupport.texts(list) }) { RoomsSupport.inList(list, "Kept room") }
    }
}
