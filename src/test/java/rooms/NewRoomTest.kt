/*
 * Drives the new-room screen against the test backend by submitting its form three times: first
 * with no name, then with a session time over a day, then with valid values. Every step reuses one
 * activity and its binding, so values typed earlier stay in the fields for later steps. Refusals
 * are checked on screen, and the created room is checked by asking the backend directly with the
 * teacher's token.
 */
package rooms

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.rooms.create.NewRoomActivity
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import rooms.RoomsSupport.shows
import rooms.RoomsSupport.until
import support.TestApp

/** J5: the new-room form checks its fields, creates the room and opens it as its owner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NewRoomTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun createsARoomAfterTheChecks() {
        // The token lets the test read the backend directly, apart from what the screen shows.
        val token = TestApp.signIn(TestApp.TEACHER).token
        val activity = Robolectric.buildActivity(NewRoomActivity::class.java).setup().get()
        // The form is submitted through b.cancelButton; the last step shows that click creating
        // the room.
        val b = activity.binding

        // No name: refused on screen, nothing created.
        b.cancelButton.performClick()
        until("name error") { shows(activity, app.getString(R.string.new_room_error_name)) }
        // Let the message's time run out before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // A session time over a day is refused.
        b.newRoomNameInput.setText("Physics lab")
        // The capacity of 30 stays in the field for the valid step, where the backend's capacity
        // is checked against it.
        b.newRoomMaximumUserInput.setText("30")
        b.newRoomMaximumInstanceTimeInput.setText("2000")
        // The screen's own loads may still be answering: the limits are meant to be on.
        b.newRoomUnlimitedUsersSwitch.isChecked = false
        b.newRoomUnlimitedInstanceTimeSwitch.isChecked = false
        b.cancelButton.performClick()
        until("time error") { shows(activity, app.getString(2132017688)) }
        // This is read from the backend, not from the screen, because the refused submission must
        // not have created the room.
        assertTrue(RoomsSupport.roomTitles(token).none { it == "Physics lab" })

        // Valid: the room is created and opened with the owner role.
        b.newRoomMaximumInstanceTimeInput.setText("90")
        // Only the time field changed since the refusal; the name and the capacity typed earlier
        // are still in place.
        b.cancelButton.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line can take it.
        until("room opened") { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RoomDetailsContainerActivity::class.java.name, opened.component!!.className)
        assertEquals("owner", opened.getStringExtra("user_role"))
        val hash = opened.getStringExtra("hash_id")!!
        // The hash handed to the room screen must be the one the backend gave the new room, which
        // is looked up by its title.
        assertEquals(RoomsSupport.roomHash(token, "Physics lab"), hash)
        val settings = RoomsSupport.api("GET", "meet/rooms/$hash", token).asJsonObject["data"].asJsonObject["settings"].asJsonObject
        // capacity and session_time_limit must echo the 30 and 90 typed into the form.
        assertEquals(30, settings["capacity"].asInt)
        assertEquals(90, settings["session_time_limit"].asInt)
        // The form closes itself once it has opened the new room.
        assertTrue(activity.isFinishing)
    }
}
