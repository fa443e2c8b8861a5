/*
 * Opens CourseContainerActivity with a seeded course's hash_id and walks its header, tabs,
 * curriculum, about page and error state. Clickable rows are found by climbing from a text view
 * through its parents: either to the first ancestor with a click listener, or to the first that
 * also holds a given button text. Started activities are read from Robolectric's recorded intents.
 * The teacher screen is then built from its recorded intent. Seed.student() runs before each test,
 * and its course id and content ids give the expected extras.
 */
package learner

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.model.Instructor
import com.google.android.material.tabs.TabLayout
import net.ralterex.medad.courses.course.CourseContainerActivity
import net.ralterex.medad.courses.course.tabs.about.TeacherInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import app.lesson.ui.LessonFragment
import net.ralterex.medad.R
import net.ralterex.medad.lesson.VideoLessonContainerActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import support.TestApp

/** J4, J5, J6: the course page opened from a course card (extra "hash_id"), as the student. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough to show the whole curriculum
class CoursePageTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var seed: Seed

    @Before
    fun setUp() {
        TestApp.start()
        seed = Seed.student()
    }

    /**
     * Each call builds a new activity for the seed's course.
     */
    private fun open(): CourseContainerActivity {
        val intent = Intent(app, CourseContainerActivity::class.java).putExtra("hash_id", seed.course)
        return Robolectric.buildActivity(CourseContainerActivity::class.java, intent).setup().get()
    }

    /** J4 + J5: header with the course and institute, two tabs; the curriculum's chapters open to their contents. */
    @Test
    fun headerTabsAndCurriculum() {
        val activity = open()
        val root = Ui.root(activity)
        Ui.await("the course title") { Ui.text(root, "Introduction to Algebra") }
        assertNotNull(Ui.text(root, "Seed Institute"))
        val tabs = Ui.views(root).filterIsInstance<TabLayout>().first()
        assertEquals(2, tabs.tabCount)

        val chapter = Ui.await("the first chapter") { Ui.text(root, "Chapter 1: Equations") }
        assertNotNull(Ui.text(root, "Chapter 2: Functions"))
        // Walks up from the chapter title to the first clickable ancestor, the chapter header, and
        // taps it to expand the chapter.
        generateSequence(chapter as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        Ui.await("the chapter's contents") { Ui.text(root, "Solving x + 2 = 5") }
        // The second video has no uploaded file yet (a draft): the student's list leaves it out.
        assertNull(Ui.text(root, "Two-step equations"))
        // The video's start opens its lesson, with the extras the course card's resume gives.
        val video = generateSequence(Ui.text(root, "Solving x + 2 = 5") as View) { it.parent as? View }.first { Ui.text(it, app.getString(R.string.start)) != null }
        Ui.text(video, app.getString(R.string.start))!!.performClick()
        val lesson = shadowOf(app).nextStartedActivity
        assertEquals(VideoLessonContainerActivity::class.java.name, lesson.component!!.className)
        // The three extras are compared in order: course id, the video's content id, then the
        // course name.
        assertEquals(listOf(seed.course, seed.contentId("Solving x + 2 = 5"), "Introduction to Algebra"),
            listOf("hash_id", "content_id", "course_name").map { lesson.getStringExtra(it) })

        // The live class of chapter 2 opens its join sheet; the teacher must join first, so the
        // backend's refusal is shown.
        val chapter2 = Ui.text(root, "Chapter 2: Functions")!!
        // Chapter 2 is expanded the same way to reach its live class.
        generateSequence(chapter2 as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val live = Ui.await("the live class") { Ui.text(root, "Live class: graphs") }
        val row = generateSequence(live as View) { it.parent as? View }.first { Ui.text(it, app.getString(R.string.listen)) != null }
        Ui.text(row, app.getString(R.string.listen))!!.performClick()
        // The wait ends once the LessonFragment's bottom sheet binding is set, which means the
        // join sheet is shown.
        val sheet = Ui.await("the join sheet") { activity.supportFragmentManager.fragments.filterIsInstance<LessonFragment>().first().bottomSheetBinding }
        sheet.btnAction.performClick()
        // The join action reaches the backend, whose refusal text then appears on screen.
        Ui.await("the refusal") { Ui.text(root, "The teacher has not started the class yet.") }
    }

    /** J6: the about tab shows the description and the teachers; a teacher opens their info screen. */
    @Test
    fun aboutTabAndTeacherInfo() {
        val activity = open()
        val root = Ui.root(activity)
        Ui.await("the course title") { Ui.text(root, "Introduction to Algebra") }
        // Page 1 of the pager is the about tab.
        Ui.views(root).filterIsInstance<ViewPager2>().first().currentItem = 1
        Ui.await("the description") { Ui.text(root, "Equations, functions and graphs.") }
        val teacher = Ui.await("the teacher") { Ui.text(root, "Sara Teacher") }
        // Tapping the teacher's clickable ancestor starts TeacherInfoActivity.
        generateSequence(teacher as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val info = shadowOf(app).nextStartedActivity
        assertEquals(TeacherInfoActivity::class.java.name, info.component!!.className)
        // The teacher travels as a parcelable Instructor under course_teacher.
        assertEquals("Sara Teacher", info.getParcelableExtra<Instructor>("course_teacher")!!.name)

        // Built from the recorded intent, so the screen receives the same Instructor.
        val screen = Robolectric.buildActivity(TeacherInfoActivity::class.java, info).setup().get()
        val infoRoot = Ui.root(screen)
        Ui.await("the teacher's name") { Ui.text(infoRoot, "Sara Teacher") }
        assertNotNull(Ui.text(infoRoot, "Mathematics teacher"))
    }

    /** J4 error path: a course the backend doesn't know shows its 404 message instead of the tabs. */
    @Test
    fun unknownCourseShowsTheError() {
        val intent = Intent(app, CourseContainerActivity::class.java).putExtra("hash_id", "no-such-course")
        val activity = Robolectric.buildActivity(CourseContainerActivity::class.java, intent).setup().get()
        Ui.await("the error") { Ui.text(Ui.root(activity), "Course not found.") }
        // The pager container stays hidden when the course fails to load.
        assertEquals(View.GONE, activity.binding.courseViewpagerContainer.visibility)
    }
}
