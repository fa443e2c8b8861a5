package learner

import android.app.Application
import android.view.View
import app.courses.FullItemViewHolder
import app.model.ContentType
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.courses.course.CourseContainerActivity
import net.ralterex.medad.lesson.VideoLessonContainerActivity
import net.ralterex.medad.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import net.ralterex.medad.courses.CoursesFragment
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp
import support.settle

/** J1 and J2: the student's courses tab, from the main screen. */
@RunWith(RobolectricTestRunner::class)
class CoursesListTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var seed: Seed

    @Before
    fun setUp() {
        TestApp.start()
        seed = Seed.student()
    }

    private lateinit var main: MainActivity

    private fun coursesTab(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main = activity
        activity.findViewById<View>(R.id.mainCoursesFragment).performClick()
        val root = Ui.root(activity)
        Ui.await("the seed course in the list") { Ui.text(root, "Introduction to Algebra") }
        return root
    }

    /** J1: the enrolled course is listed with its institute, progress and next content. */
    @Test
    fun coursesTabListsTheEnrolledCourse() {
        val root = coursesTab()
        assertNotNull(Ui.text(root, "Seed Institute"))
        assertNotNull(Ui.text(root, "0.0%"))
        assertNotNull(Ui.text(root, "Solving x + 2 = 5"))
    }

    /** Offline: with the backend stopped after one load, a new courses tab keeps the stored courses on screen. */
    @Test
    fun offlineTheTabShowsTheStoredCourses() {
        coursesTab()
        TestApp.stopBackend()
        val root = coursesTab()
        settle(1500)
        assertNotNull(Ui.text(root, "Introduction to Algebra"))
    }

    /** J2: the card's resume button opens the next video lesson; the card itself the course page. */
    @Test
    fun resumeOpensTheNextLessonAndTheCardTheCourse() {
        val root = coursesTab()
        val course = seed.course
        Ui.text(root, app.getString(R.string.resume))!!.performClick()
        val lesson = shadowOf(app).nextStartedActivity
        assertEquals(VideoLessonContainerActivity::class.java.name, lesson.component!!.className)
        assertEquals(course, lesson.getStringExtra("hash_id"))
        assertEquals(seed.contentId("Solving x + 2 = 5"), lesson.getStringExtra("content_id"))
        assertEquals("Introduction to Algebra", lesson.getStringExtra("course_name"))

        Ui.text(root, "Introduction to Algebra")!!.let { generateSequence(it as View) { v -> v.parent as? View } }
            .first { it.hasOnClickListeners() }.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(CourseContainerActivity::class.java.name, page.component!!.className)
        assertEquals(course, page.getStringExtra("hash_id"))
    }

    /**
     * J2, an online class next: with the first video watched, the card offers the live class; its
     * join opens the class's dates, and the open button stays locked before the class starts.
     */
    @Test
    fun nextLiveClassIsLockedBeforeItStarts() {
        assertEquals(200, seed.post("courses/${seed.course}/contents/${seed.contentId("Solving x + 2 = 5")}/watch"))
        val root = coursesTab()
        Ui.await("the live class as next content") { Ui.text(root, "Live class: graphs") }
        assertNotNull(Ui.text(root, "50.0%"))
        Ui.text(root, app.getString(R.string.join))!!.performClick()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<CoursesFragment>().single()
        val sheet = Ui.await("the class's dates") { fragment.coursePreferences.takeIf { fragment.remoteConfig?.isShowing == true } }
        assertEquals("Live class: graphs", sheet.scope.text.toString())
        assertFalse(sheet.logger.isEnabled)
        assertEquals(View.VISIBLE, sheet.notificationConfig.visibility)
    }

    /** A card bound again once its next content is an article: the buttons keep none of the video's texts. */
    @Test
    fun aReboundCardShowsTheArticlesTexts() {
        coursesTab()
        val adapter = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<CoursesFragment>().single().coursesAdapter
        val position = adapter.currentList.indexOfFirst { it.title == "Introduction to Algebra" }
        val course = adapter.currentList[position]
        val holder = adapter.createViewHolder(android.widget.FrameLayout(main), adapter.getItemViewType(position)) as FullItemViewHolder
        adapter.onBindViewHolder(holder, position)
        val article = course.copy(nextContent = course.nextContent!!.copy(contentType = ContentType.ARTICLE, details = null))
        adapter.submitList(adapter.currentList.toMutableList().also { it[position] = article })
        Ui.await("the article as next content") { adapter.currentList[position].takeIf { it == article } }
        adapter.onBindViewHolder(holder, position)
        assertEquals(app.getString(R.string.content_type_article), holder.binding.secondaryButton.text.toString())
    }
}
