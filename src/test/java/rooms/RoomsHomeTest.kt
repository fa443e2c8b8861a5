/*
 * Drives the main screen's rooms tab under Robolectric against the backend TestApp starts, while
 * RoomsSupport seeds rooms over direct HTTP rather than through the app. Each test seeds a user
 * and rooms, then opens MainActivity on the rooms tab through openRoomsTab. It then polls with
 * until, because the app's network answers arrive on other threads and the main looper only moves
 * when the test idles it. Clicks go to the nearest ancestor holding a click listener. Started
 * activities are read back from the shadow application's queue of started intents.
 */
package rooms

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.main.MainActivity
import net.ralterex.medad.rooms.RoomsHomeFragment
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity
import net.ralterex.medad.rooms.list.RoomsActivity
import net.ralterex.medad.rooms.create.NewRoomActivity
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
import org.robolectric.shadows.ShadowDialog
import rooms.RoomsSupport.shows
import rooms.RoomsSupport.until
import rooms.RoomsSupport.withText
import support.TestApp

/** J1: the rooms tab of the main screen lists the user's rooms; a row opens the room, its menu deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RoomsHomeTest {

    /**
     * nextStartedActivity pops one intent per call, so each assertion must consume the intent that
     * its own click produced.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
    }

    /**
     * Selecting the bottom-navigation item only queues the navigation. Idling the main looper lets
     * the nav host commit RoomsHomeFragment as its primary navigation fragment, which the cast
     * then requires. Both are returned so tests can read the window and the fragment's binding.
     */
    private fun openRoomsTab(): Pair<MainActivity, RoomsHomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.mainRoomsFragment
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as RoomsHomeFragment
        return activity to fragment
    }

    @Test
    fun roomsTabListsOpensAndDeletesMyRooms() {
        // freshUser also signs the app in as this user, so the tab lists only this user's two
        // rooms and not rooms other tests left behind.
        val token = RoomsSupport.freshUser("9120000101", "Nima", "Owner")
        RoomsSupport.newRoom(token, "Office hours")
        RoomsSupport.newRoom(token, "Spare room")
        val (activity, fragment) = openRoomsTab()
        val rv = fragment.binding.roomsRv
        // Rows appear only after the app's request answers. On timeout, the dump lists every shown
        // text in the window.
        until("room rows", dump = { RoomsSupport.texts(activity.window.decorView) }) {
            RoomsSupport.inList(rv, "Office hours") && RoomsSupport.inList(rv, "Spare room")
        }

        // A row opens the room's screen with its hash id, title and the user's role.
        RoomsSupport.inList(rv, "Office hours")
        // The inList call just above scrolls the row into view; withText finds only shown views,
        // so an unscrolled row could be missed. The text view itself has no listener, so the loop
        // climbs parents up to the row's clickable container.
        withText(activity.window.decorView, "Office hours")!!.let { row ->
            var v: View = row
            while (!v.hasOnClickListeners()) v = v.parent as View
            v.performClick()
        }
        // The hash id is compared with the one the backend holds for this title. The role is owner
        // because this user created the room.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RoomDetailsContainerActivity::class.java.name, opened.component!!.className)
        assertEquals(RoomsSupport.roomHash(token, "Office hours"), opened.getStringExtra("hash_id"))
        assertEquals("Office hours", opened.getStringExtra("room_title"))
        assertEquals("owner", opened.getStringExtra("user_role"))

        // The header buttons: search opens the rooms list, the new-room button the form.
        fragment.binding.searchButton.performClick()
        // Reading nextStartedActivity right after each click keeps the queue in step, so the
        // search intent is checked before the new-room click adds another.
        assertEquals(RoomsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        fragment.binding.filterButton.performClick()
        assertEquals(NewRoomActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The owner's row menu deletes the room after the confirmation; the list reloads without it.
        RoomsSupport.inList(rv, "Spare room")
        // Only laid-out children are searched, so the preceding inList scroll to the row matters.
        // first throws if no child shows the title.
        val spare = (0 until rv.childCount).map { rv.getChildAt(it) }.first { RoomsSupport.texts(it).contains("Spare room") }
        // The menu button is looked up inside this row only, so the menu that opens belongs to
        // this room.
        RoomsSupport.find(spare, View::class.java) { it.id == R.id.eventMoreButton }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu is a dialog that shows only after the looper idles, which is why
        // getLatestDialog comes after the idle.
        val sheet = ShadowDialog.getLatestDialog()
        // The entry is matched by the app's own string resource, so the text follows the app's
        // locale. It is clicked through its nearest clickable ancestor.
        withText(sheet.window!!.decorView, app.getString(R.string.room_deleteRoom))!!.let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // Deleting asks for confirmation first; confirm presses that dialog's confirm button.
        RoomsSupport.confirm()
        // The backend is checked through a direct call, independent of the screen, before waiting
        // for the row to leave the list.
        until("room deleted") { !RoomsSupport.roomTitles(token).contains("Spare room") }
        until("row gone") { !RoomsSupport.inList(rv, "Spare room") }
        // The other room must remain, showing that only the chosen room was deleted.
        assertTrue(RoomsSupport.inList(rv, "Office hours"))
    }

    /** Offline: with the backend stopped after one load, the tab lists the rooms its store kept. */
    @Test
    fun offlineTheTabListsTheStoredRooms() {
        // A user of its own keeps this test's rooms apart from the first test's.
        val token = RoomsSupport.freshUser("9120000103", "Nima", "Offline")
        RoomsSupport.newRoom(token, "Kept room")
        // The first, online load fills the tab's store; only its list is kept, to wait on.
        val online = openRoomsTab().second.binding.roomsRv
        until("online row") { RoomsSupport.inList(online, "Kept room") }
        // With the backend stopped, the second activity can show the row only from what the first
        // load stored.
        TestApp.stopBackend()
        val (activity, fragment) = openRoomsTab()
        until("stored row", dump = { RoomsSupport.texts(activity.window.decorView) }) {
            RoomsSupport.inList(fragment.binding.roomsRv, "Kept room")
        }
    }

    @Test
    fun memberLeavesARoomFromItsMenu() {
        // token gets a seed user's token for direct calls without changing the app's signed-in
        // user, so the teacher can create the room and add the student.
        val teacher = RoomsSupport.token(TestApp.TEACHER)
        val hash = RoomsSupport.newRoom(teacher, "Study group")
        // Adds the student as an ordinary member with role user, the phone given as country code
        // and number.
        RoomsSupport.api("POST", "meet/rooms/$hash/members", teacher, """{"phone_cc":"98","phone_number":"${TestApp.STUDENT}","role":"user"}""")
        // The app is then signed in as the student, so the tab shows the room from a member's
        // side.
        val student = TestApp.signIn(TestApp.STUDENT).token
        val (activity, fragment) = openRoomsTab()
        val rv = fragment.binding.roomsRv
        until("student's rows") { RoomsSupport.inList(rv, "Study group") }

        // A member's menu offers leaving, not deleting.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { RoomsSupport.texts(it).contains("Study group") }
        RoomsSupport.find(row, View::class.java) { it.id == R.id.eventMoreButton }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // withText returns null when no shown text matches, so this asserts that the member's
        // sheet has no delete entry.
        assertTrue(withText(sheet.window!!.decorView, app.getString(R.string.room_deleteRoom)) == null)
        withText(sheet.window!!.decorView, app.getString(R.string.common_leaveRoom))!!.let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        RoomsSupport.confirm()
        // Leaving is checked from both sides: the student's room list loses the room, while the
        // teacher, its owner, still has it.
        until("left the room") { !RoomsSupport.roomTitles(student).contains("Study group") }
        until("row gone") { !RoomsSupport.inList(rv, "Study group") }
        assertTrue(RoomsSupport.roomTitles(teacher).contains("Study group"))
    }
}
