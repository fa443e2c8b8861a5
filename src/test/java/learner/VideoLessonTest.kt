/*
 * Opens the video lesson container with the course id, content id and course name, reading the ids
 * from the backend through Seed. open builds the playback service and registers its binder for
 * binding before the activity is created, so the player view connects to a service the test can
 * inspect. open must run before service or serviceController are used, and tearDown destroys the
 * service only if a test built it. The tests compare the media item handed to the service's player
 * with the content's main file, check the error view for a refused lesson, and drive the settings
 * sheet's speed slider.
 */
package learner

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import net.ralterex.medad.lib_player.service.MediaPlaybackService
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.lesson.VideoLessonContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import android.view.View
import com.google.android.material.slider.Slider
import net.ralterex.medad.lib_player.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ServiceController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.TestApp
import support.settle

/** J7: the video lesson screen as the courses tab opens it (course id, content id, course name). */
@RunWith(RobolectricTestRunner::class)
class VideoLessonTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set in setUp, which signs the student in through Seed.student.
     */
    private lateinit var seed: Seed

    @Before
    fun setUp() {
        TestApp.start()
        seed = Seed.student()
    }

    /**
     * Assigned only in open; tearDown checks isInitialized so tests that never opened the screen
     * skip destroy.
     */
    private lateinit var serviceController: ServiceController<MediaPlaybackService>
    private lateinit var service: MediaPlaybackService

    @After
    fun tearDown() {
        // The media session's id is registered for the whole JVM until the service is destroyed.
        if (::serviceController.isInitialized) serviceController.destroy()
    }

    /**
     * The binder is registered before the activity is built, because building the activity creates
     * the player view that connects to the service.
     */
    private fun open(title: String): VideoLessonContainerActivity {
        // The player view connects to the app's playback service; Robolectric binds the service
        // built here (its ExoPlayer is never asked to decode).
        serviceController = Robolectric.buildService(MediaPlaybackService::class.java).create()
        service = serviceController.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaPlaybackService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        // seed.course and seed.contentId each make backend requests; contentId walks the
        // curriculum and its chapters.
        val intent = Intent(app, VideoLessonContainerActivity::class.java)
            .putExtra("hash_id", seed.course)
            .putExtra("content_id", seed.contentId(title))
            .putExtra("course_name", "Introduction to Algebra")
        return Robolectric.buildActivity(VideoLessonContainerActivity::class.java, intent).setup().get()
    }

    /** The lesson's titles are shown and the player is given the content's main file. */
    @Test
    fun playerIsGivenTheLessonsFile() {
        val activity = open("Solving x + 2 = 5")
        val root = Ui.root(activity)
        Ui.await("the lesson title") { Ui.text(root, "Solving x + 2 = 5") }
        assertNotNull(Ui.text(root, "Introduction to Algebra"))
        // The expected url comes from the content's detail on the server, at
        // contentable.files.main.url.
        val content = seed.get("courses/${seed.course}/contents/${seed.contentId("Solving x + 2 = 5")}").asJsonObject
        val url = content.getAsJsonObject("contentable").getAsJsonObject("files").getAsJsonObject("main")["url"].asString
        // single fails unless the service holds exactly one session.
        val player = service.sessions.single().player
        // currentMediaItem is null until the screen has given the player its item, so it is
        // polled.
        val item = Ui.await("the service's player given the lesson") { player.currentMediaItem }
        assertEquals(url, item.localConfiguration!!.uri.toString())
        assertEquals("Solving x + 2 = 5", item.mediaMetadata.title.toString())
        // The course name extra appears as the item's artist and the lesson title as its title.
        assertEquals("Introduction to Algebra", item.mediaMetadata.artist.toString())
    }

    /**
     * A lesson the student may not watch yet (a draft: 403) shows the error view instead of a
     * player; the first commit reads the refused body as empty, so the message is the general one.
     */
    @Test
    fun lockedLessonShowsTheRefusal() {
        val activity = open("Two-step equations")
        val root = Ui.root(activity)
        // The error text is awaited first; settle then drains pending work so a late media item
        // would still show up before the check below.
        Ui.await("the error view") { Ui.text(root, "یک خطای ناشناخته رخ داد.") }
        settle()
        // No media item means the player was never given a file.
        assertEquals(null, service.sessions.single().player.currentMediaItem)
    }

    /** The player's settings sheet offers the speed; the speed slider changes the service player's speed. */
    @Test
    fun settingsSheetChangesTheSpeed() {
        val activity = open("Solving x + 2 = 5")
        val player = service.sessions.single().player
        Ui.await("the service's player given the lesson") { player.currentMediaItem }
        // The settings control lives inside the player's controller view, not in the activity
        // layout.
        activity.binding.playerView.binding.controllerView.findViewById<View>(R.id.settings_click).performClick()
        settle()
        // The sheet is the most recent dialog Robolectric has seen.
        val sheet = ShadowDialog.getLatestDialog()!!
        // The row is found by its current speed label, 1.0x.
        val speedRow = Ui.await("the speed row") { Ui.text(sheet.window!!.decorView, "1.0x") }
        // Climbs from the label to the first ancestor with a click listener, since the label
        // itself need not be clickable.
        generateSequence(speedRow as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
        // The row's click opens a newer dialog, which must contain exactly one slider.
        val slider = Ui.views(ShadowDialog.getLatestDialog()!!.window!!.decorView).filterIsInstance<Slider>().single()
        slider.value = 1.5f
        // The speed is polled until it equals 1.5; any other value keeps waiting until the
        // timeout.
        Ui.await("the new speed") { player.playbackParameters.speed.takeIf { it == 1.5f } }
    }
}
