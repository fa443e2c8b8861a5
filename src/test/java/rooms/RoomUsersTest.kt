/*
 * Tests a room's members screen as its owner. The teacher creates a room and adds the student
 * through the backend as a plain user, then opens the room screen and reaches the members through
 * the participants card in the activity's header. The list is then searched by name, and the
 * student's role is raised through the row's role sheet and a confirmation. The change is checked
 * first on the backend and then on screen.
 */
package rooms

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity
import net.ralterex.medad.rooms.entry.RoomUsersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rooms.RoomsSupport.shows
import rooms.RoomsSupport.until
import support.TestApp

/** J10: the room's members from the room screen: listed, searched, and a member's role changed by the owner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RoomUsersTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun ownerListsSearchesAndChangesAMembersRole() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val hash = RoomsSupport.newRoom(token, "Members room")
        // TestApp.STUDENT is sent as the phone number with the user role, so the owner's list
        // holds two members.
        RoomsSupport.api("POST", "meet/rooms/$hash/members", token, """{"phone_cc":"98","phone_number":"${TestApp.STUDENT}","role":"user"}""")
        val host = RoomsSupport.ownerRoom(hash, "Members room")
        // The participants card is in the activity's header, outside the nav host, so the activity
        // is needed to reach it.
        val activity = host.requireActivity() as RoomDetailsContainerActivity
        activity.binding.subscribersHeader.participantsCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val users = host.childFragmentManager.primaryNavigationFragment as RoomUsersFragment
        // The texts of the activity's window are added to the message when a wait fails.
        val dump = { RoomsSupport.texts(activity.window.decorView) }
        val list = users.binding.recyclerView
        // Both members must be listed before the search, or the check that one of them is hidden
        // would prove nothing.
        until("members", dump = dump) { RoomsSupport.inList(list, "Reza Student") && RoomsSupport.inList(list, "Sara Teacher") }

        // Search by name.
        RoomsSupport.find(users.binding.root, EditText::class.java) { it.id == R.id.headerSearchInput }!!.setText("Reza")
        // The filter must keep the matching member and also hide the other one.
        until("search", dump = dump) { shows(activity, "Reza Student") && !shows(activity, "Sara Teacher") }

        // The owner makes the student a presenter: role sheet, then the confirmation.
        RoomsSupport.inList(list, "Reza Student")
        // The row is picked among the attached children after the search, so it is the student's
        // row that is shown.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { RoomsSupport.texts(it).contains("Reza Student") }
        row.findViewById<View>(R.id.rowRoleButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Two dialogs follow each other: the role sheet, where the presenter card is chosen, and
        // then an AlertDialog whose positive button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.presenterCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls the backend until some member holds the presenter role.
        until("role changed") {
            RoomsSupport.api("GET", "meet/rooms/$hash/members", token).asJsonObject.getAsJsonArray("data")
                .any { it.asJsonObject["role"].asString == "presenter" }
        }
        // The list itself must then show the new role, and the screen stays open.
        until("row shows the new role", dump = dump) { shows(activity, "presenter") }
        assertFalse(activity.isFinishing)
    }
}
