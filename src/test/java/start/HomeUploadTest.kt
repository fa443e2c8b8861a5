/*
 * Runs the home tab's quick video upload end to end as a teacher. It seeds a course and serves a
 * video from a test content provider. It answers the picker through the shadow activity's result
 * and chooses the course from the sheet's dropdown. After submit, the backend must receive and
 * publish the upload. setUp resets WorkManager's static instances so the upload runs on a new one,
 * and binds the playback service the sheet's player connects to. tearDown destroys that service
 * and resets the install.
 */
package start

import support.settle
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import homebinding.FragmentHomeBinding
import management.Manage
import management.TestFilesProvider
import net.ralterex.medad.R
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp

/**
 * Used both to build the service and as the component name its binder is registered under.
 */
private val PLAYBACK = net.ralterex.medad.lib_player.service.MediaPlaybackService::class.java

/** Home's quick video upload (teacher): pick a video, pick an administered course, submit; the course gets the video. */
@RunWith(RobolectricTestRunner::class)
class HomeUploadTest {
    /**
     * Kept so tearDown can destroy the service built in setUp; it stays null if setUp failed
     * first.
     */
    private var service: org.robolectric.android.controller.ServiceController<*>? = null

    @Before
    fun setUp() {
        TestApp.start()
        StartUi.freshInstall()
        // WorkManager's instance is JVM-wide (see RecordedVideoTest): this test's uploads get their own.
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            // Clearing both static fields by reflection makes the next WorkManager lookup create a
            // new instance.
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // The sheet's player view connects to the app's playback service.
        val controller = Robolectric.buildService(PLAYBACK).create()
        service = controller
        shadowOf(StartUi.app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(StartUi.app, PLAYBACK),
            controller.get().onBind(Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)),
        )
    }

    @After
    fun tearDown() {
        service?.destroy()
        StartUi.freshInstall()
    }

    /**
     * The fragment the main nav host currently shows.
     */
    private fun MainActivity.tab(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Ids of curriculum items of type Content. Comparing the set before and after submit finds the
     * item the upload added.
     */
    private fun contentIds(token: String, course: String): Set<Int> =
        Manage.api(token, "GET", "courses/$course/curriculum").asJsonObject["items"].asJsonArray
            .map { it.asJsonObject }.filter { it["type"].asString == "Content" }
            .map { it["data"].asJsonObject["id"].asInt }.toSet()

    @Test
    fun teacherUploadsAVideoToACourseFromHome() {
        val token = TestApp.signIn(TestApp.TEACHER).token
        val course = Manage.seedCourse(token)
        val before = contentIds(token, course)

        // The test provider gets a fresh temporary directory before it is registered under its
        // authority.
        TestFilesProvider.dir = createTempDir("picked")
        Robolectric.setupContentProvider(TestFilesProvider::class.java, TestFilesProvider.AUTHORITY)
        // 3000 bytes cycling through 0 to 250, giving the upload a known, non-empty content.
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val video = TestFilesProvider.add("quick.mp4", bytes)
        // Reads of the video uri are served from the same bytes through the shadow resolver.
        shadowOf(StartUi.app.contentResolver).registerInputStreamSupplier(video) { java.io.ByteArrayInputStream(bytes) }

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(StartUi.app, MainActivity::class.java)).setup().get()
        settle()
        val home = main.tab() as HomeFragment
        (home.binding as FragmentHomeBinding).cardUpload.performClick()
        // videoDialog is set by the card click; the !! fails the test if no sheet opened.
        val sheet = home.videoDialog!!
        assertTrue(sheet.isShowing)
        val root = sheet.window!!.decorView

        // The dropdown lists the courses the teacher administers.
        val input = root.findViewById<AutoCompleteTextView>(R.id.bsh_course_dropdown_input)
        val title = "Introduction to Algebra"
        // Waits for the dropdown's adapter to fill from the backend, returning the title's
        // position for the tap below.
        val index = Manage.await("the administered courses") {
            input.adapter?.let { a -> (0 until a.count).firstOrNull { a.getItem(it) == title } }
        }

        // The picker answers with the picked video, which the sheet then shows.
        root.findViewById<View>(R.id.bsh_add_btn).performClick()
        // The add button launches a document picker for a result. The shadow activity records the
        // request, and receiveResult answers it with the video's uri.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(main).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(video))
        Manage.await("the picked video shown") { root.findViewById<View>(R.id.bsh_play_btn).visibility == View.VISIBLE }
        assertEquals(View.GONE, root.findViewById<View>(R.id.bsh_add_btn).visibility)

        // The user taps the course's row.
        input.onItemClickListener.onItemClick(null, null, index, index.toLong())
        Manage.await("the course chosen") { input.text.toString() == title }

        root.findViewById<View>(R.id.bsh_submit_btn).performClick()
        // The set difference leaves only the newly added content; await retries while it is null.
        val added = Manage.await("the new video content") { (contentIds(token, course) - before).firstOrNull() }
        // The upload runs in the background, so the content is polled until the backend reports it
        // published.
        Manage.await("the video uploaded and published") {
            // Accepts the content whether the response wraps it in data or not.
            val c = Manage.api(token, "GET", "courses/$course/contents/$added").asJsonObject.let { (it["data"] ?: it).asJsonObject }
            c["status"].asString == "published"
        }
        // The sheet is ready for the next video.
        Manage.await("the sheet reset") { root.findViewById<View>(R.id.bsh_add_btn).visibility == View.VISIBLE }

        // A sheet opened again closes from its close icon.
        (home.binding as FragmentHomeBinding).cardUpload.performClick()
        val again = home.videoDialog!!
        assertTrue(again.isShowing)
        again.window!!.decorView.findViewById<View>(R.id.bsh_close_icon).performClick()
        assertFalse(again.isShowing)
    }
}
