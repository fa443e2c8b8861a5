/*
 * Drives MainActivity under Robolectric for a signed-in student and checks four things: home is
 * the first tab, home's two cards start the course-management and new-room activities, each
 * bottom-navigation item brings up its own fragment with a created view, and a launch-intent flag
 * shows a trial welcome dialog that drops the flag when dismissed. setUp starts the test app,
 * clears both stores and signs in before every test. tearDown clears the stores again so later
 * test classes in the same JVM begin signed out.
 */
package start

import support.settle
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import homebinding.FragmentHomeBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseContainerActivity
import net.ralterex.medad.courses.CoursesFragment
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.main.MainActivity
import net.ralterex.medad.my_danees.SyraBexFragment
import net.ralterex.medad.rooms.RoomsHomeFragment
import net.ralterex.medad.rooms.create.NewRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartUi.app
import start.StartUi.awaitStarted
import support.awaitUntil
import start.StartUi.texts
import support.texts
import support.TestApp

/** The main screen a signed-in user lands on: its four tabs, the home's quick actions, the trial welcome. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        // TestApp.start must run first, so the stores and backend exist before freshInstall clears
        // them and signIn writes a session into them.
        TestApp.start()
        StartUi.freshInstall()
        TestApp.signIn(TestApp.STUDENT)
    }

    /** The stores outlive the test (one JVM): leave a fresh install behind, signed out. */
    @After
    fun tearDown() {
        StartUi.freshInstall()
    }

    /**
     * The visible tab is the NavHostFragment's primary navigation fragment, which is null until
     * the graph shows a destination. The cast throws if main_nav_host holds anything other than a
     * NavHostFragment.
     */
    private fun MainActivity.tab(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun tabsAndHomeQuickActions() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // settle lets pending main-looper work finish, so the start destination is attached before
        // its type is checked.
        settle()
        assertTrue(main.tab() is HomeFragment)

        // The home's quick actions: course management and a new room.
        val home = main.tab() as HomeFragment
        val binding = home.binding as FragmentHomeBinding
        // Forgets activities recorded so far, so each awaitStarted below returns the start caused
        // by its own click and not an older one.
        StartUi.freshStarts()
        binding.cardOne.performClick()
        // awaitStarted removes the start it returns, so the check after the second click sees only
        // the new-room start.
        assertEquals(ManageCourseContainerActivity::class.java.name, awaitStarted("course management").component!!.className)
        binding.cardTwo.performClick()
        assertEquals(NewRoomActivity::class.java.name, awaitStarted("new room").component!!.className)

        val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.main_bottom_navigation)
        val tabs = listOf(
            R.id.mainCoursesFragment to CoursesFragment::class.java,
            R.id.mainRoomsFragment to RoomsHomeFragment::class.java,
            R.id.mainHomeFragment to HomeFragment::class.java,
            R.id.mainAccountFragment to SyraBexFragment::class.java,
        )
        // Going through the list in this order also leaves home and comes back to it. Each wait
        // needs both the right fragment type and a created view, because navigation commits
        // asynchronously.
        for ((item, screen) in tabs) {
            nav.selectedItemId = item
            awaitUntil("tab ${screen.simpleName}") { screen.isInstance(main.tab()) && main.tab()!!.view != null }
        }
    }

    @Test
    fun trialWelcomeShownOnceThenCleared() {
        val intent = Intent(app, MainActivity::class.java).putExtra("show_pro_trial_welcome", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The dialog is taken right after setup without settling, so it must already be showing
        // once the activity has been created.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.pro_trial_welcome_title)))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(dialog.isShowing)
        // The extra must be gone from the activity's own intent, not just the dialog closed, so
        // the flag isn't left behind for a later read of the same intent.
        assertFalse(main.intent.hasExtra("show_pro_trial_welcome"))
    }
}
