/*
 * Opens the notifications container as a new user and finds the notifications fragment among the
 * top-level fragments and their children. It checks the title and that the adapter reports eight
 * rows, all of which are bound once the list is laid out. It then clicks the header icon, confirms
 * in the latest dialog, checks that the dialog closed, and checks that the screen still shows its
 * title after the main looper runs for a second.
 */
package account

import support.awaitUntil
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import databinding.NotificationsBinding
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.notifications.NotificationsContainerActivity
import net.ralterex.medad.my_danees.notifications.NotificationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.TestApp
import java.time.Duration

/**
 * J8, a mock in the first commit: the notifications screen shows its title and eight skeleton rows
 * (no notifications endpoint exists); the header's remove icon asks, and confirming closes the dialog
 * and shows the screen again.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun showsTheMockListAndTheRemoveConfirmation() {
        newUser()
        val app = ApplicationProvider.getApplicationContext<DaneesApp>()
        val activity = Robolectric.buildActivity(NotificationsContainerActivity::class.java).setup().get()
        // The fragment may sit at the top level or one level down, so both levels are searched and
        // exactly one match is required.
        val fragment = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<NotificationsFragment>().single()
        val b = fragment.binding as NotificationsBinding
        awaitUntil("skeleton rows") { b.rvContent.adapter?.itemCount == 8 }
        assertEquals(app.getString(R.string.notifications_title), b.header.titleText.text.toString())
        // Laying out at 20,000 pixels tall binds every row, so childCount matches the adapter's
        // eight.
        layOut(b.rvContent)
        assertEquals(8, b.rvContent.childCount)

        b.header.imageView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.confirm_button).performClick()
        // isShowing turning false right after the click shows the confirm button dismisses the
        // dialog synchronously.
        assertFalse(dialog.isShowing)
        // Running posted work for a second lets whatever follows the dismissal settle before the
        // title is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.notifications_title), b.header.titleText.text.toString())
    }
}
