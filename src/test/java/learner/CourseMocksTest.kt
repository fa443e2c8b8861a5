/*
 * Opens each fixed-text screen in Robolectric and checks what it shows. Activities are built from
 * a bare intent, or reached by a click whose recorded intent is then built. Fragments are located
 * through the fragment managers once their views exist. Ui.await polls until its block gives a
 * non-null value and returns that value; settle lets pending work run where nothing is awaited.
 * Dialogs and sheets are read through ShadowDialog's latest dialog.
 */
package learner

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui.screens.ListFragment
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import net.ralterex.medad.R
import net.ralterex.medad.courses.course.assignment.AssignmentActivity
import net.ralterex.medad.courses.course.exam.ExamContainerActivity
import net.ralterex.medad.courses.course.exam.ExamInformationFragment
import net.ralterex.medad.courses.course.forum.ForumContainerActivity
import net.ralterex.medad.main.MainActivity
import net.ralterex.medad.my_danees.SyraBexFragment
import net.ralterex.medad.my_danees.cloudsessions.CloudSessionsContainerActivity
import net.ralterex.medad.my_danees.downloads_management.ManageDownloadsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.TestApp
import support.settle

/**
 * J10-J14: the screens the first commit makes mocks (fixed texts, no backend): each shows its
 * mock. Exam, forum and assignment have no launcher in the app; they are started as the course
 * page would, without extras.
 */
@RunWith(RobolectricTestRunner::class)
class CourseMocksTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Each test starts from a fresh app state with the student signed in.
     */
    @Before
    fun setUp() {
        TestApp.start()
        TestApp.signIn(TestApp.STUDENT)
    }

    /** J10 exam: the information page, whose start button moves to the first question with its controls. */
    @Test
    fun examGoesFromInformationToQuestion() {
        val exam = Robolectric.buildActivity(ExamContainerActivity::class.java, Intent(app, ExamContainerActivity::class.java)).setup().get()
        val root = Ui.root(exam)
        Ui.await("the exam title") { Ui.text(root, "آزمون فصل اول - آشنایی با برنامه نویسی اندروید") }
        // The question controls stay hidden while the information page is on show.
        assertEquals(View.GONE, exam.binding.examControls.visibility)
        // The information fragment sits below the container's top fragments, so their child
        // managers are searched. The wait ends only once its view exists, since its binding is
        // used next.
        val info = Ui.await("the information page") {
            exam.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ExamInformationFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        info.binding.startExamButton.performClick()
        // Pressing start makes the controls visible, which marks the move to the first question.
        Ui.await("the question controls") { exam.binding.examControls.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(exam.getString(2132018139), exam.binding.examNextQuestionBtn.text.toString())
    }

    /** J11 forum: the forum page with its chapter title. */
    @Test
    fun forumShowsItsTitle() {
        val forum = Robolectric.buildActivity(ForumContainerActivity::class.java, Intent(app, ForumContainerActivity::class.java)).setup().get()
        // contains = true matches the chapter title inside a longer text.
        Ui.await("the forum title") { Ui.text(Ui.root(forum), "فصل اول - آشنایی با xml", contains = true) }
    }

    /** J12 assignment: the start button opens the assignment's dialog. */
    @Test
    fun assignmentStartOpensTheDialog() {
        val assignment = Robolectric.buildActivity(AssignmentActivity::class.java, Intent(app, AssignmentActivity::class.java)).setup().get()
        // Lets the screen finish setting up before the button is pressed.
        settle()
        assignment.binding.startExamButton.performClick()
        settle()
        // The latest dialog is the one the start button opened; !! fails the test if none was
        // shown.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    /** J13 downloads, from the account tab: the storage chart, whose tap offers the delete options. */
    @Test
    fun downloadsFromTheAccountTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.mainAccountFragment).performClick()
        val account = Ui.await("the account tab") {
            // The account tab's fragment is a child of the navigation host, not of the activity's
            // own manager.
            main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments
                .filterIsInstance<SyraBexFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        account.binding.row1.performClick()
        // Robolectric records the started intent instead of launching it; its component names the
        // screen the row leads to.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ManageDownloadsActivity::class.java.name, started.component!!.className)

        // Building the activity from that same intent keeps any extras the row put in.
        val downloads = Robolectric.buildActivity(ManageDownloadsActivity::class.java, started).setup().get()
        assertEquals(3, downloads.binding.chart.slices.size)
        downloads.binding.contentLayout.rootCard.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()!!
        assertTrue(sheet.isShowing)
        assertNotNull(Ui.text(sheet.window!!.decorView, "500MB", contains = true))
    }

    /** J14 cloud sessions: two tabs over the sessions and the recording settings. */
    @Test
    fun cloudSessionsShowTwoTabs() {
        val sessions = Robolectric.buildActivity(CloudSessionsContainerActivity::class.java,
            Intent(app, CloudSessionsContainerActivity::class.java)).setup().get()
        // The first TabLayout in the view tree holds both tabs, whose titles are checked in order.
        val tabs = Ui.views(Ui.root(sessions)).filterIsInstance<TabLayout>().first()
        assertEquals(listOf(sessions.getString(R.string.cloud_sessions_tab_sessions), sessions.getString(R.string.cloud_sessions_tab_settings)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    /** J14 cloud backup dialog: its slider's value goes with the fixed 45 into the two count labels; save closes it. */
    @Test
    fun cloudBackupDialogShowsTheSliderCounts() {
        val sessions = Robolectric.buildActivity(CloudSessionsContainerActivity::class.java,
            Intent(app, CloudSessionsContainerActivity::class.java)).setup().get()
        val list = Ui.await("the sessions tab") {
            sessions.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        list.binding.secondButton.performClick()
        val dialog = Ui.await("the backup dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Setting the slider value fires its listener, which rewrites the count label.
        dialog.findViewById<Slider>(R.id.cloud_dialog_slider2).value = 12f
        Ui.await("the counts") {
            // The wait compares the label with the slider value and the resource text joined by a
            // space.
            dialog.findViewById<TextView>(R.id.cloud_dialog_value2).text.toString().takeIf { it == "12 " + sessions.getString(R.string.non_kaskuls_users_count) }
        }
        // The first label holds 45 after the slider change as well.
        assertEquals("45 " + sessions.getString(R.string.headers_course_labels), dialog.findViewById<TextView>(R.id.cloud_dialog_label1).text.toString())
        dialog.findViewById<View>(R.id.cloud_dialog_save_button).performClick()
        // The check follows the click with no wait, so save must dismiss the dialog at once.
        assertFalse(dialog.isShowing)
    }
}
