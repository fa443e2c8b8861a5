/*
 * Exercises the join sheet of the main screen's rooms tab as a student. The teacher's token first
 * prepares two rooms through the backend: an existing one and a new one that needs a guest
 * password. The student then signs in, opens the tab and the sheet, and enters in turn a malformed
 * value, the guarded room's hash with a wrong and then a right password, and a share link for the
 * existing room. started() pulls intents until nextStartedActivity returns null, which empties the
 * queue, so each check sees only activities opened after the previous call.
 */
package rooms

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.main.MainActivity
import net.ralterex.medad.online_session.OnlineSessionActivity
import net.ralterex.medad.rooms.RoomsHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import rooms.RoomsSupport.until
import support.TestApp

/**
 * J2/J3: the join sheet of the rooms tab takes a room link or code, refuses what is neither, shows
 * a guest password first where the room needs one, and joins a member's room into the online session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RoomJoinTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
    }

    /** The activities started since the last call. */
    private fun started(): List<android.content.Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun joinsByLinkAndRefusesBadCodes() {
        val teacher = RoomsSupport.token(TestApp.TEACHER)
        val seed = RoomsSupport.roomHash(teacher, "Office hours")
        // newRoom's returned hash is typed into the sheet further down, so it also serves as a
        // join code.
        val guarded = RoomsSupport.newRoom(teacher, "Guarded room", guestPassword = "secret")
        // Signing in only after both rooms exist makes the student, not the teacher, the user who
        // joins.
        TestApp.signIn(TestApp.STUDENT)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting this item switches the main nav host to the rooms fragment once the looper
        // idles.
        activity.binding.bottomNavigation.selectedItemId = R.id.mainRoomsFragment
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as RoomsHomeFragment
        fragment.binding.addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // joinRoomBinding is set only after the add button has opened the sheet and the looper has
        // run.
        val sheet = fragment.joinRoomBinding!!

        // Neither a link with an id nor a code: refused on the sheet.
        sheet.bshJoinRoomInput.setText("not a code!")
        sheet.bshJoinRoomJoinBtn.performClick()
        // This value is refused on the sheet itself right after the click, so no polling is
        // needed.
        assertEquals(app.getString(R.string.common_invalidJoinCode), sheet.bshJoinRoomInputLayout.error?.toString())

        // A room the student isn't in, whose guests need a password: the password sheet asks for it;
        // a wrong one is refused by the backend, the right one opens the session as a guest.
        sheet.bshJoinRoomInput.setText(guarded)
        sheet.bshJoinRoomJoinBtn.performClick()
        // The password sheet appears only after the backend has looked the room up, hence the
        // poll.
        until("password sheet") { fragment.joinRoomPasswordBinding != null }
        val password = fragment.joinRoomPasswordBinding!!
        // The sheet's title comes from the backend's record of the guarded room.
        assertEquals("Guarded room", password.bshJoinRoomPasswordTitle.text.toString())
        password.bshJoinRoomPasswordInput.setText("wrong")
        password.bshJoinRoomPasswordJoinBtn.performClick()
        until("refusal shown", dump = { password.bshJoinRoomPasswordInputLayout.error }) {
            password.bshJoinRoomPasswordInputLayout.error?.toString()?.contains("password") == true
        }
        // started() empties the queue here, and nothing drained may be the online session after
        // the wrong password.
        assertTrue(started().none { it.component?.className == OnlineSessionActivity::class.java.name })
        password.bshJoinRoomPasswordInput.setText("secret")
        password.bshJoinRoomPasswordJoinBtn.performClick()
        // This call also drains the guest session's intent, so the share-link step below cannot
        // match it by mistake.
        until("guest session opened") { started().any { it.component?.className == OnlineSessionActivity::class.java.name } }

        fragment.binding.addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add button opened a fresh sheet, so its binding is read again rather than reusing
        // the first one.
        val again = fragment.joinRoomBinding!!
        // The student's room by its share link: the online session opens.
        again.bshJoinRoomInput.setText("https://app.rooms.example/sessions?id=$seed")
        again.bshJoinRoomJoinBtn.performClick()
        // The intent is assigned inside the polled block because each started() call drains the
        // queue, and a later call would no longer hold it.
        var session: android.content.Intent? = null
        until("session opened") {
            session = started().firstOrNull { it.component?.className == OnlineSessionActivity::class.java.name }
            session != null
        }
        assertTrue(session!!.getStringExtra("url")!!.startsWith(TestApp.backend.baseUrl() + "meet/live/"))
    }
}
