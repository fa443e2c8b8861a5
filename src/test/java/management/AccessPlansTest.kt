/*
 * As a teacher, creates a new course and one Basic access plan through the API, so the list starts
 * with a single plan. The test then opens the course in the management container and goes from the
 * dashboard card to the access plans screen. It first fills the plan form with a device count
 * above the total and checks that the form refuses it. It then corrects that one field and checks
 * the stored plan. plans() reads the server fresh each time, so each assertion sees the backend's
 * current state.
 */
package management

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardGridBinding
import net.ralterex.medad.course_management.ManageCourseDashboardFragment
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment
import net.ralterex.medad.course_management.accessesManagement.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J15 the access plans of a course: listed, a new one validated on the form and created. */
@RunWith(RobolectricTestRunner::class)
class AccessPlansTest {
    private lateinit var token: String
    private lateinit var course: String

    @Before
    fun setUp() {
        token = Manage.teacher()
        // The course id is read from the top level of the form reply.
        course = Manage.form(token, "courses", "title" to "Plans course").asJsonObject["hash_id"].asString
        // The Basic plan allows one device of each kind and lasts 30 days.
        Manage.api(token, "POST", "courses/$course/access-plans",
            """{"title":"Basic","duration_days":30,"max_total_devices":1,"max_android_devices":1,"max_windows_devices":1,"web_access_enabled":true,"is_watermark_active":false}""")
    }

    /**
     * A new GET on each call; the plans array sits under "data".
     */
    private fun plans() = Manage.api(token, "GET", "courses/$course/access-plans").asJsonObject["data"].asJsonArray.map { it.asJsonObject }

    @Test
    fun listsAndCreatesAPlan() {
        val activity = Manage.launch(course, "Plans course").get()
        (Manage.current<ManageCourseDashboardFragment>(activity).binding as CardGridBinding).content.performClick()
        val fragment = Manage.current<ManageAccessesFragment>(activity)
        // The first RecyclerView in the fragment is the plans list.
        val list = fragment.requireView().allViews().filterIsInstance<RecyclerView>().first()
        Manage.await("the plan listed") { Manage.texts(list).any { it.contains("Basic") } }

        // The extended fab opens the new plan form.
        fragment.requireView().allViews().first { it is com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton }.performClick()
        Manage.idle()
        // formBinding stays null until the form is shown, so it is polled.
        val form = Manage.await("the plan form") { fragment.formBinding }
        // As the assertions below bear out, nameInput carries the title, emailInput the duration
        // in days and cityInput the total device count.
        form.nameInput.setText("Family")
        form.emailInput.setText("90")
        form.cityInput.setText("2")
        form.phoneInput.setText("3")
        form.addressInput.setText("1")
        form.saveButton.performClick()
        // Idling lets the save click's validation run before the form is inspected.
        Manage.idle()
        // More Android devices than devices in total is refused on the form.
        assertTrue(form.titleView.isShown)
        assertEquals(activity.getString(2132017647), form.titleView.text.toString())
        // Still one plan on the server: the refused save sent nothing.
        assertEquals(1, plans().size)

        // With 2 in this field, equal to the total of 2, the same form is accepted.
        form.phoneInput.setText("2")
        form.saveButton.performClick()
        // Polls the server because the save completes asynchronously.
        Manage.await("the plan created") { plans().any { it["title"].asString == "Family" } }
        val family = plans().first { it["title"].asString == "Family" }
        assertEquals(90, family["duration_days"].asInt)
        assertEquals(2, family["max_total_devices"].asInt)
        // The list refreshes on its own after the create; no reopening is needed.
        Manage.await("the new plan listed") { Manage.texts(list).any { it.contains("Family") } }
    }
}
