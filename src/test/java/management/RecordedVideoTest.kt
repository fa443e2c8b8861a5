package management

import androidx.navigation.fragment.NavHostFragment
import app.binding.CardGridBinding
import app.binding.ManageContentsBinding
import app.binding.PlayerBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseDashboardFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private val PLAYBACK = net.ralterex.medad.lib_player.service.MediaPlaybackService::class.java

/** J5 a recorded video: opened from the curriculum's item menu, filled from the server, renamed and saved. */
@RunWith(RobolectricTestRunner::class)
class RecordedVideoTest {
    private lateinit var token: String
    private lateinit var course: String
    private var content = 0

    private var serviceController: org.robolectric.android.controller.ServiceController<*>? = null

    @org.junit.After
    fun tearDown() {
        // The media session's id is registered for the whole JVM until the service is destroyed.
        serviceController?.destroy()
    }

    @Before
    fun setUp() {
        // WorkManager's instance is JVM-wide: one made for an earlier test's application would run
        // this test's uploads against that application's database. Each test starts its own.
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // The form's player view connects to the app's playback service: Robolectric binds the one
        // built here (as the video lesson test does).
        val controller = org.robolectric.Robolectric.buildService(PLAYBACK).create()
        serviceController = controller
        org.robolectric.Shadows.shadowOf(Manage.app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(Manage.app, PLAYBACK),
            controller.get().onBind(android.content.Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)),
        )
        token = Manage.teacher()
        course = Manage.form(token, "courses", "title" to "Video course").asJsonObject["hash_id"].asString
        content = Manage.api(token, "POST", "courses/$course/contents/videos", """{"content":{"title":"Warm-up","requires_previous_completion":false},
            "video":{"main":{"name":"warmup.mp4","size":2048,"mime_type":"video/mp4","correlation_id":"t-main"},"attachments":[]}}""")
            .asJsonObject["data"].asJsonObject["id"].asInt
    }

    private fun contentJson() = Manage.api(token, "GET", "courses/$course/contents/$content").asJsonObject.let { (it["data"] ?: it).asJsonObject }

    @Test
    fun editsARecordedVideo() {
        val activity = Manage.launch(course, "Video course").get()
        (Manage.current<ManageCourseDashboardFragment>(activity).binding as CardGridBinding).content0.performClick()
        val container = Manage.current<ManageContentsContainerFragment>(activity)
        val inner = Manage.await("the curriculum screen") {
            (container.childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? ManageContentsFragment
        }
        val list = (inner.binding as ManageContentsBinding).curriculumList
        Manage.await("the video listed") { titles(list).contains("Warm-up") }
        menuOf(list, "Warm-up")
        dialogRoot().clickText(activity.getString(2132017581))

        val form = Manage.current<ManageContentOfflineVideoFragment>(activity)
        val binding = form.binding as PlayerBinding
        Manage.await("the video loaded") { binding.searchInput.text.toString() == "Warm-up" }
        binding.searchInput.setText("Warm-up exercises")
        binding.actionButton.performClick()
        Manage.await("the video saved") { contentJson()["title"].asString == "Warm-up exercises" }
        Manage.current<ManageContentsContainerFragment>(activity)
    }

    /**
     * J10: a new video picked for the content is queued, uploaded in chunks in the background and the
     * content becomes published; the upload shows a notification.
     */
    @Test
    fun uploadsAPickedVideoInTheBackground() {
        val video = pickedVideo()

        val activity = Manage.launch(course, "Video course").get()
        (Manage.current<ManageCourseDashboardFragment>(activity).binding as CardGridBinding).content0.performClick()
        val container = Manage.current<ManageContentsContainerFragment>(activity)
        val inner = Manage.await("the curriculum screen") {
            (container.childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? ManageContentsFragment
        }
        val list = (inner.binding as ManageContentsBinding).curriculumList
        Manage.await("the video listed") { titles(list).contains("Warm-up") }
        menuOf(list, "Warm-up")
        dialogRoot().clickText(activity.getString(2132017581))
        val form = Manage.current<ManageContentOfflineVideoFragment>(activity)
        val binding = form.binding as PlayerBinding
        Manage.await("the video loaded") { binding.searchInput.text.toString() == "Warm-up" }

        pick(activity, binding, video)
        binding.actionButton.performClick()
        try {
            Manage.await("the video uploaded") { contentJson()["status"].asString == "published" }
        } catch (e: AssertionError) {
            val work = androidx.work.WorkManager.getInstance(Manage.app).getWorkInfosByTag("course_content_video_$content").get()
            throw AssertionError("upload work $work", e)
        }
        // The worker posts its notification once the last chunk's answer is in.
        val notifications = org.robolectric.Shadows.shadowOf(
            activity.getSystemService(android.app.NotificationManager::class.java))
        Manage.await("the upload's notification") { notifications.allNotifications.isNotEmpty() }
    }

    /** A new video content from the form: its upload is queued under the key the curriculum reads. */
    @Test
    fun queuesANewVideosUploadUnderItsContent() {
        val video = pickedVideo()
        val activity = Manage.launch(course, "Video course").get()
        Manage.navHost(activity).navController.navigate(R.id.manageContentOfflineVideoFragment)
        val binding = Manage.current<ManageContentOfflineVideoFragment>(activity).binding as PlayerBinding
        binding.searchInput.setText("Cool-down")
        pick(activity, binding, video)
        binding.actionButton.performClick()
        val id = Manage.await("the new video") {
            Manage.api(token, "GET", "courses/$course/curriculum").asJsonObject["items"].asJsonArray
                .map { it.asJsonObject["data"].asJsonObject }.firstOrNull { it["title"].asString == "Cool-down" }?.get("id")?.asInt
        }
        Manage.await("the upload queued") {
            androidx.work.WorkManager.getInstance(Manage.app).getWorkInfosByTag("course_content_video_$id").get().isNotEmpty()
        }
    }

    /** A video file the device's picker can hand over. */
    private fun pickedVideo(): android.net.Uri {
        TestFilesProvider.dir = createTempDir("picked")
        org.robolectric.Robolectric.setupContentProvider(TestFilesProvider::class.java, TestFilesProvider.AUTHORITY)
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val video = TestFilesProvider.add("lesson.mp4", bytes)
        // Robolectric can't hand a provider's file descriptor to the reader; the file's bytes are
        // served as the stream the resolver opens (once per chunk).
        org.robolectric.Shadows.shadowOf(Manage.app.contentResolver).registerInputStreamSupplier(video) { java.io.ByteArrayInputStream(bytes) }
        return video
    }

    /** The form's video picker: the device answers with [video]. */
    private fun pick(activity: android.app.Activity, binding: PlayerBinding, video: android.net.Uri) {
        binding.secondButton.performClick()
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(video))
    }
}
