/*
 * Edits an online session through the app and confirms the rename reached the backend. setUp
 * creates a course and a session content straight through the API and keeps the content's id. The
 * test reaches the curriculum, opens the session's edit form from the row menu, waits for the form
 * to load the saved title, then renames and submits it. If the save never shows on the backend,
 * the failure message is rebuilt from the form's view-model state and on-screen texts.
 */
package management

import androidx.navigation.fragment.NavHostFragment
import app.binding.CardGridBinding
import app.binding.ManageContentsBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseDashboardFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/** J3 an online session: opened from the curriculum's item menu, filled from the server, renamed and saved. */
@RunWith(RobolectricTestRunner::class)
class OnlineSessionTest {
    private lateinit var token: String
    private lateinit var course: String
    /**
     * Stays 0 until setUp stores the id of the created content.
     */
    private var content = 0

    @Before
    fun setUp() {
        token = Manage.teacher()
        course = Manage.form(token, "courses", "title" to "Live course").asJsonObject["hash_id"].asString
        // 10:00-11:00 two days ahead: the form keeps a session within one day.
        val start = Instant.now().plus(Duration.ofDays(2)).truncatedTo(ChronoUnit.DAYS).plus(Duration.ofHours(10))
        // Instant's toString gives ISO-8601 with a Z suffix, and that is the form start_at and
        // end_at receive.
        content = Manage.api(token, "POST", "courses/$course/contents/online", """{"content":{"title":"Office hour","requires_previous_completion":false},
            "online":{"start_at":"$start","end_at":"${start.plus(Duration.ofMinutes(60))}","settings":{"admin_must_join_first":true,
            "enable_waiting_room":false,"enable_cloud_recording":false,"allow_user_recording":false},"attachments":[]}}""")
            .asJsonObject["data"].asJsonObject["id"].asInt
    }

    /**
     * Unwraps data when the answer has it, otherwise uses the object as it is.
     */
    private fun contentJson() = Manage.api(token, "GET", "courses/$course/contents/$content").asJsonObject.let { (it["data"] ?: it).asJsonObject }

    @Test
    fun editsAnOnlineSession() {
        val activity = Manage.launch(course, "Live course").get()
        (Manage.current<ManageCourseDashboardFragment>(activity).binding as CardGridBinding).content0.performClick()
        val container = Manage.current<ManageContentsContainerFragment>(activity)
        val inner = Manage.await("the curriculum screen") {
            (container.childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? ManageContentsFragment
        }
        val list = (inner.binding as ManageContentsBinding).curriculumList
        Manage.await("the session listed") { titles(list).contains("Office hour") }
        menuOf(list, "Office hour")
        // This menu entry opens the content's edit form.
        dialogRoot().clickText(activity.getString(2132017581))

        val form = Manage.current<ManageContentOnlineFragment>(activity)
        // The form fills itself from the server, so the title field is polled before it is edited.
        Manage.await("the session loaded") { form.binding.textInput.text.toString() == "Office hour" }
        // The update label on the action button shows the form opened in edit mode rather than
        // create mode.
        assertEquals(activity.getString(R.string.lbl_udate_content), form.binding.actionButton.text.toString())
        form.binding.textInput.setText("Office hour (moved)")
        form.binding.actionButton.performClick()
        try {
            Manage.await("the session saved") { contentJson()["title"].asString == "Office hour (moved)" }
        } catch (e: AssertionError) {
            val vm = form.onlineContentViewModel
            // Wraps the original timeout with the submit result, the chosen day and times, the
            // course id and every text on screen.
            throw AssertionError("submit ${vm.submitResult.value}; day ${vm.selectedDate.value} ${vm.startTime.value}-${vm.endTime.value}; " +
                "course ${form.sharedViewModel.courseId.value}; texts ${Manage.texts(form.requireView().rootView)}", e)
        }
        // After saving, the graph returns to the contents container, and this waits for that.
        Manage.current<ManageContentsContainerFragment>(activity)
    }
}
