/*
 * Walks the rooms-management container's navigation. From the dashboard, the second card opens the
 * recordings screen and its item the recording details. The third card opens the users screen, and
 * the first card starts the new-room activity. Each click only queues navigation, so the main
 * looper is idled before current() reads the nav host's primary fragment. Popping back to the
 * dashboard between branches starts each branch from the same place.
 */
package rooms

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.rooms.create.NewRoomActivity
import net.ralterex.medad.rooms.rooms_management.ManageRoomsContainerActivity
import net.ralterex.medad.rooms.rooms_management.ManageRoomsDashboardFragment
import net.ralterex.medad.rooms.rooms_management.recordingsManagement.ManageRecordingsFragment
import net.ralterex.medad.rooms.rooms_management.recordingsManagement.RecordingDetailsFragment
import net.ralterex.medad.rooms.rooms_management.usersManagement.ManageUsersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp

/** J12: rooms management is a mock: its dashboard cards lead to the recordings and users mock screens and to the new-room form. */
@RunWith(RobolectricTestRunner::class)
class RoomsManagementTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun dashboardLeadsToItsMockScreens() {
        TestApp.signIn(TestApp.TEACHER)
        val activity = Robolectric.buildActivity(ManageRoomsContainerActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
        // A local function, so each call re-reads the primary fragment after navigation has
        // changed it.
        fun current() = host.childFragmentManager.primaryNavigationFragment
        val dashboard = current() as ManageRoomsDashboardFragment

        dashboard.binding.secondCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val recordings = current() as ManageRecordingsFragment
        // The mock recordings list must hold exactly eight rows.
        assertEquals(8, recordings.binding.rvOpportunities.adapter!!.itemCount)
        recordings.binding.recordingItem.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is RecordingDetailsFragment)

        // With inclusive false, the dashboard stays and everything above it is dropped, so its
        // binding can be read again.
        host.navController.popBackStack(R.id.dashboard, false)
        shadowOf(Looper.getMainLooper()).idle()
        (current() as ManageRoomsDashboardFragment).binding.thirdCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is ManageUsersFragment)

        host.navController.popBackStack(R.id.dashboard, false)
        shadowOf(Looper.getMainLooper()).idle()
        (current() as ManageRoomsDashboardFragment).binding.firstCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first card leaves the nav graph and starts the new-room activity instead.
        assertEquals(NewRoomActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
