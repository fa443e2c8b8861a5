/*
 * Opens each mock or form-only management screen on the seed course's graph and checks that it
 * comes up with its view. Only the link form and the exam questions pager have their behaviour
 * asserted. setUp signs in, looks the seed course up by title and launches the activity once per
 * test. open then moves the graph's controller straight to a destination id and waits for a
 * fragment of the expected type, so a wrong destination or a crash while opening fails the test.
 */
package management

import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.binding.ManageContentOfflineYABinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseContainerActivity
import net.ralterex.medad.course_management.adminsManagement.ManageAdministratorsFragment
import net.ralterex.medad.course_management.assignmentsManagement.ManageAssignmentsFragment
import net.ralterex.medad.course_management.contentsManagement.assignmentConetntManagement.ManageContentAssignmentFragment
import net.ralterex.medad.course_management.contentsManagement.audioContentManagement.ManageContentAudioFragment
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamQuestionsFragment
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamSettingsFragment
import net.ralterex.medad.course_management.contentsManagement.linkContentManagement.ManageContentLinkFragment
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineYAFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentCollectiveOnlineFragment
import net.ralterex.medad.course_management.contentsManagement.textContentManagement.ManageContentTextFragment
import net.ralterex.medad.course_management.examsManagement.ManageExamsFragment
import net.ralterex.medad.course_management.forumsManagement.ManageForumsFragment
import net.ralterex.medad.course_management.introductionLinkManagement.ManageIntroductionLinkFragment
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The screens the first commit makes as mocks or forms with no backend (J4, J6-J9, J14, J16-J20):
 * each opens on the course graph and shows what its code shows.
 */
@RunWith(RobolectricTestRunner::class)
class MockScreensTest {
    /**
     * Launched fresh in setUp for every test.
     */
    private lateinit var activity: ManageCourseContainerActivity

    @Before
    fun setUp() {
        val token = Manage.teacher()
        // Uses the backend's own seed course rather than creating one, as the other management
        // tests do.
        activity = Manage.launch(Manage.seedCourse(token), "Introduction to Algebra").get()
    }

    private inline fun <reified T : Fragment> open(destination: Int): T {
        // Goes straight to the destination id without passing through the dashboard.
        Manage.navHost(activity).navController.navigate(destination)
        // current waits until the primary fragment has type T and a view, so open returns only
        // once the screen exists.
        return Manage.current<T>(activity)
    }

    @Test
    fun contentEditorsOpen() {
        // J6: the link form accepts only YouTube / Aparat addresses, then shows its progress view.
        val ya = open<ManageContentOfflineYAFragment>(R.id.manageContentOfflineYAFragment)
        val b = ya.binding as ManageContentOfflineYABinding
        b.urlInput.setText("https://example.com/v/1")
        // The first address is from a host the form does not accept, so submit stays disabled; the
        // second is accepted and enables it.
        assertFalse(b.submitButton.isEnabled)
        b.urlInput.setText("https://www.aparat.com/v/abc12")
        assertTrue(b.submitButton.isEnabled)
        b.submitButton.performClick()
        // Checked right after the click with no idle, so the switch from form to progress view has
        // to happen inside the click handler.
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        assertEquals(View.GONE, b.contentLayout.visibility)

        // J4, J7, J8, J9: the other editors show their forms (no backend).
        open<ManageContentCollectiveOnlineFragment>(R.id.manageContentCollectiveOnlineFragment)
        open<ManageContentTextFragment>(R.id.manageContentTextFragment)
        open<ManageContentAudioFragment>(R.id.manageContentAudioFragment)
        open<ManageContentLinkFragment>(R.id.manageContentLinkFragment)
        open<ManageContentExamSettingsFragment>(R.id.manageContentExamSettingsFragment)
        val questions = open<ManageContentExamQuestionsFragment>(R.id.manageContentExamQuestionsFragment)
        // single throws unless the screen's tree holds exactly one ViewPager2.
        val pager = questions.requireView().allViews().filterIsInstance<androidx.viewpager2.widget.ViewPager2>().single()
        // The pager holds ten question pages without any backend call.
        assertEquals(10, pager.adapter!!.itemCount)
        open<ManageContentAssignmentFragment>(R.id.manageContentAssignmentFragment)
    }

    @Test
    fun courseSectionMocksOpen() {
        // J14: a member's exams and assignments are the hard-coded rows.
        val mine = open<UserExamAssignmentsFragment>(R.id.userExamAssignmentsFragment)
        // The rows arrive after the view exists, so the shown texts are polled until one contains
        // the first hard-coded exam label.
        Manage.await("the mock rows") { Manage.texts(mine.requireView()).any { it.contains("آزمون شماره 1") } }
        // J16-J20: administrators, forums, assignments, exams, introduction link.
        open<ManageAdministratorsFragment>(R.id.manageAdministratorsFragment)
        open<ManageForumsFragment>(R.id.manageForumsFragment)
        open<ManageAssignmentsFragment>(R.id.manageAssignmentsFragment)
        open<ManageExamsFragment>(R.id.manageExamsFragment)
        open<ManageIntroductionLinkFragment>(R.id.manageIntroductionLinkFragment)
    }
}
