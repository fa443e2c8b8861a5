/*
 * Tests the owner's session history of a room, reached through RoomsSupport.ownerRoom and a
 * navigation to the sessions destination. Each test first creates rooms and finished sessions
 * through the backend with the teacher's token. It then compares the list with what the backend
 * returns, covering order and sorting, the date filter, rows kept after the backend stops, the
 * participants screen and deleting through a row's menu. Rows are read from the RecyclerView's
 * attached children, so only rows that are laid out count.
 */
package rooms

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomSessionsFragment
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rooms.RoomsSupport.until
import support.TestApp

/** J8: the owner's session history of a room, newest first, and sorted oldest first on request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RoomSessionsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
    }

    /** The owner's session history of room [hash] ([title]), from the room's screen; its nav host. */
    private fun openHistory(hash: String, title: String): NavHostFragment {
        val host = RoomsSupport.ownerRoom(hash, title)
        // Navigating on the host returned by ownerRoom puts the history above the room's screen;
        // the idle runs the pending transaction, so callers can read the history as the primary
        // fragment.
        host.navController.navigate(R.id.roomSessionsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    @Test
    fun listsAndSortsPastSessions() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val hash = RoomsSupport.newRoom(token, "History room")
        RoomsSupport.pastSession(token, hash)
        // A pause of over a second gives the two sessions different started_at values, so newest
        // first and oldest first are distinct orders even at whole-second precision.
        Thread.sleep(1100)
        RoomsSupport.pastSession(token, hash)
        // The backend's own newest-first list is the reference the screen is compared with.
        val started = RoomsSupport.api("GET", "meet/rooms/$hash/sessions?sort=-started_at", token).asJsonObject
            .getAsJsonArray("data").map { it.asJsonObject["started_at"].asString }

        val host = openHistory(hash, "History room")
        val fragment = host.childFragmentManager.primaryNavigationFragment as RoomSessionsFragment
        val list = fragment.binding.recyclerView
        // The rows show the start at minute precision, so each shown row's start is read from its adapter item.
        fun dates() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filter { it.itemView.findViewById<TextView>(R.id.sessionDateText) != null }
            .map { ((it.bindingAdapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[it.bindingAdapterPosition] as app.model.RoomSession).startedAt }
        until("two sessions, newest first", dump = { RoomsSupport.texts(list) + fragment.viewModel.loadState.value }) { dates().size == 2 }
        // Checks that the backend really has both sessions, so the order comparison below is
        // meaningful.
        assertEquals(2, started.size)
        assertEquals(started, dates())

        // Sort: oldest first.
        RoomsSupport.find(list, View::class.java) { it.id == R.id.headerSortButton }!!.performClick()
        // The sort button sits in the list's header row, so it was found inside the RecyclerView;
        // idling then shows the sort dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val choices = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // The choice is found by its label rather than by its position.
        val oldest = (0 until choices.count).first { choices.adapter.getItem(it).toString() == app.getString(R.string.rooms_sort_oldest) }
        // performItemClick fires the list's item listener as a tap would, given the dialog
        // adapter's own view for that item.
        choices.performItemClick(choices.adapter.getView(oldest, null, choices), oldest, oldest.toLong())
        until("oldest first", dump = { dates() }) { dates() == started.reversed() }

        // The date filter with today as both its start and its end day keeps today's sessions.
        RoomsSupport.find(list, View::class.java) { it.id == R.id.headerFilterButton }!!.performClick()
        // The picker is looked up by tag again in each round, since a second picker follows once
        // the first is confirmed.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            val picker = fragment.childFragmentManager.findFragmentByTag("DATE_PICKER") as androidx.fragment.app.DialogFragment
            picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        }
        until("today's sessions", dump = { dates() + fragment.viewModel.loadState.value }) {
            // endDate being set shows both pickers were confirmed; the success state and two rows
            // show the filtered load finished and kept both sessions.
            fragment.viewModel.endDate != null && fragment.viewModel.loadState.value is app.base.SuccessState<*> && dates().size == 2
        }
    }

    /** Offline: with the backend stopped after one load, the history lists the sessions its store kept. */
    @Test
    fun offlineListsTheStoredSessions() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val hash = RoomsSupport.newRoom(token, "Offline room")
        RoomsSupport.pastSession(token, hash)
        // Each call opens a new history screen and returns a counter bound to that screen's list,
        // so the count can be polled as the list fills.
        fun historyRows(): () -> Int {
            val host = openHistory(hash, "Offline room")
            val list = (host.childFragmentManager.primaryNavigationFragment as RoomSessionsFragment).binding.recyclerView
            // Rows are recognised by their menu button, which leaves out any other children.
            return { (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.sessionMenuButton) != null } }
        }
        val online = historyRows()
        until("online row") { online() == 1 }
        TestApp.stopBackend()
        // With the backend stopped, this second screen can only fill its row from what the first
        // load stored.
        val offline = historyRows()
        until("stored row") { offline() == 1 }
    }

    /** J9: a session's participants, with their name and time in the session. */
    @Test
    fun listsASessionsParticipants() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val hash = RoomsSupport.newRoom(token, "Participants room")
        RoomsSupport.pastSession(token, hash)
        // This is the uuid of the room's only session, which the participants screen takes as its
        // session_id argument.
        val uuid = RoomsSupport.api("GET", "meet/rooms/$hash/sessions", token).asJsonObject
            .getAsJsonArray("data")[0].asJsonObject["uuid"].asString
        val host = openHistory(hash, "Participants room")
        // Navigates straight to the participants with the argument the row button would pass; the
        // test that deletes a session checks the button's own argument.
        host.navController.navigate(R.id.action_RoomSessionsFragment_to_SessionParticipantsFragment,
            android.os.Bundle().apply { putString("session_id", uuid) })
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as SessionParticipantsFragment
        until("participant row", dump = { RoomsSupport.texts(fragment.binding.root) }) {
            // The participant is the signed-in teacher, matched by display name in any text on the
            // screen.
            RoomsSupport.texts(fragment.binding.root).any { it.contains("Sara Teacher") }
        }
    }
    /** J8/J9: the owner's row menu deletes a past session after the confirm; a row's participants button lists its people. */
    @Test
    fun ownerDeletesASessionAndOpensItsParticipants() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val hash = RoomsSupport.newRoom(token, "Row menu room")
        RoomsSupport.pastSession(token, hash)
        // A pause of over a second gives distinct start times, so newest and oldest rows are
        // unambiguous.
        Thread.sleep(1100)
        RoomsSupport.pastSession(token, hash)
        fun uuids() = RoomsSupport.api("GET", "meet/rooms/$hash/sessions?sort=-started_at", token).asJsonObject
            .getAsJsonArray("data").map { it.asJsonObject["uuid"].asString }
        // uuids() is newest first, so index 1 is the older session, the one that should remain.
        val oldest = uuids()[1]
        val host = openHistory(hash, "Row menu room")
        val list = (host.childFragmentManager.primaryNavigationFragment as RoomSessionsFragment).binding.recyclerView
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.sessionMenuButton) != null }
        until("two rows") { rows().size == 2 }

        // Delete the newest through its menu and the confirm dialog.
        rows()[0].findViewById<View>(R.id.sessionMenuButton).also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        // The visibility check above confirms the owner sees the row menu before it is opened.
        shadowOf(Looper.getMainLooper()).idle()
        // The menu opens as a dialog, and its delete entry is found by its text.
        RoomsSupport.clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.delete_room_session))
        RoomsSupport.confirm()
        // The backend is checked first and the screen second, so a row that vanished without a
        // real delete would not pass.
        until("session deleted") { uuids() == listOf(oldest) }
        until("one row left") { rows().size == 1 }

        // The remaining row's participants button opens its participants.
        rows()[0].findViewById<View>(R.id.sessionParticipantsButton).performClick()
        // Idling runs the navigation that the participants button started.
        shadowOf(Looper.getMainLooper()).idle()
        val participants = host.childFragmentManager.primaryNavigationFragment as SessionParticipantsFragment
        // The argument must be the remaining session's uuid, which shows that the button passed
        // its own row's session.
        assertEquals(oldest, participants.requireArguments().getString("session_id"))
        until("participant row") { RoomsSupport.texts(participants.binding.root).any { it.contains("Sara Teacher") } }
    }
}
