/*
 * Checks the owner's room settings screen, reached by sending the room screen's nav host straight
 * to the settings destination. openSettings waits until the form's title field holds the room's
 * title, so each test starts with the backend's data loaded. One test edits the title and saves
 * with the floating button, then checks the backend; the other opens the session avatar's tip and
 * checks its font.
 */
package rooms

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import rooms.RoomsSupport.until
import support.TestApp

/**
 * J11: the owner's room settings (the graph's specificRoomFragment; nothing in the first commit
 * navigates there, so the test goes to the destination): the room loads into the form and a changed
 * title is saved (PUT meet/rooms/{room}); a session tip opens in the tooltip font.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RoomSettingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
    }

    /** Opens the owner's room settings as the test room's details screen goes there; the room is loaded. */
    private fun openSettings(hash: String): RoomDetailsOperatorFragment {
        // openSettings waits for exactly this title in the form, so it only suits rooms created as
        // "Settings room".
        val host = RoomsSupport.ownerRoom(hash, "Settings room")
        host.navController.navigate(R.id.specificRoomFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as RoomDetailsOperatorFragment
        until("room loaded", dump = { RoomsSupport.texts(fragment.binding.root) }) {
            // Comparing the title field shows the load reached the form, not merely that the
            // screen opened.
            fragment.binding.roomTitleInput.text.toString() == "Settings room"
        }
        return fragment
    }

    @Test
    fun loadsAndSavesTheRoomsSettings() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val hash = RoomsSupport.newRoom(token, "Settings room")
        val b = openSettings(hash).binding

        b.roomTitleInput.setText("Renamed room")
        // Success is read back from the backend rather than from the screen.
        b.floatingButton.performClick()
        until("saved", dump = { RoomsSupport.texts(b.root) }) {
            RoomsSupport.api("GET", "meet/rooms/$hash", token).asJsonObject["data"].asJsonObject["title"].asString == "Renamed room"
        }
    }

    /** The session avatar's tip opens as a balloon in the tooltip font (res/font, id 0x7f090003). */
    @Test
    fun sessionAvatarTipOpensInTheTooltipFont() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val b = openSettings(RoomsSupport.newRoom(token, "Settings room")).binding

        b.firstRowIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = app.getString(R.string.room_details_session_avatar_tooltip)
        // The tip is shown as a PopupWindow, so it is taken from the application's shadow, not
        // from the activity's views.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val text = RoomsSupport.find(popup.contentView, TextView::class.java) { it.text.toString() == tip }!!
        // The typeface must be the font loaded from R.font.dejavu_sans.
        assertEquals(ResourcesCompat.getFont(app, R.font.dejavu_sans), text.typeface)
    }
}
