/*
 * As a teacher, drives the course info form in the management container through create, rename and
 * delete, and through listing and adding instructors. openInfo launches the container with a hash
 * id, or null for a new course, and clicks the dashboard card that opens the form. It returns both
 * the activity and the fragment. Each step checks the server through courses() or Manage.api
 * rather than trusting the screen. Saving a new course, saving a rename and deleting all end by
 * finishing the activity, so each stage opens a new container.
 */
package management

import android.view.View
import android.widget.TextView
import app.binding.CardGridBinding
import app.model.Instructor
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseDashboardFragment
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J1 the course-management shell and J11 the course info screen: a teacher creates a course from the
 * dashboard's info card, opens it by hash id, renames it and deletes it; an existing course's instructors
 * are listed and one is added.
 */
@RunWith(RobolectricTestRunner::class)
class CourseInfoTest {
    private lateinit var token: String

    @Before
    fun setUp() {
        token = Manage.teacher()
    }

    /**
     * The slim course list comes back as a bare array; it is read again on every call.
     */
    private fun courses() = Manage.api(token, "GET", "courses/slim").asJsonArray.map { it.asJsonObject }

    /**
     * The dashboard is reached first, and its card click replaces it with the info form, which
     * current then returns.
     */
    private fun openInfo(hashId: String?): Pair<net.ralterex.medad.course_management.ManageCourseContainerActivity, PrivoNoFragment> {
        val activity = Manage.launch(hashId, "Geometry").get()
        val dashboard = Manage.current<ManageCourseDashboardFragment>(activity)
        (dashboard.binding as CardGridBinding).contentView.performClick()
        return activity to Manage.current<PrivoNoFragment>(activity)
    }

    @Test
    fun createRenameAndDeleteACourse() {
        // A new course: no hash id, the dashboard's info card opens the empty form in create mode.
        val (creating, form) = openInfo(null)
        // With no hash id the form is in create mode: the submit button reads add and the
        // secondary button is hidden.
        assertEquals(creating.getString(R.string.add), form.binding.submitButton.text.toString())
        assertFalse(form.binding.secondaryButton.isShown)
        // As the later assertions show, phoneInput holds the course title and emailInput its
        // description.
        form.binding.phoneInput.setText("Geometry")
        form.binding.emailInput.setText("Triangles and circles.")
        form.binding.nameInput.setText("Euclid Institute")
        form.binding.submitButton.performClick()
        // A successful create finishes the container activity.
        Manage.await("the form to close") { creating.isFinishing }
        // single fails if the title matches no course or more than one.
        val created = courses().single { it["title"].asString == "Geometry" }
        assertEquals("Triangles and circles.", created["description"].asString)
        val hashId = created["hash_id"].asString

        // Opened by its hash id: the form shows the saved course and offers delete.
        val (editing, edit) = openInfo(hashId)
        // The saved course loads asynchronously, so the title field is polled.
        Manage.await("the course loaded") { edit.binding.phoneInput.text.toString() == "Geometry" }
        // Opened by hash id, the submit button carries the edit label instead of add.
        assertEquals(editing.getString(R.string.redfinition), edit.binding.submitButton.text.toString())
        edit.binding.phoneInput.setText("Plane Geometry")
        edit.binding.submitButton.performClick()
        // The rename is confirmed by matching both the hash id and the new title on the server.
        Manage.await("the rename saved") { courses().any { it["hash_id"].asString == hashId && it["title"].asString == "Plane Geometry" } }

        // Delete asks first; confirming removes the course and closes the screen.
        val (deleting, del) = openInfo(hashId)
        Manage.await("the course loaded") { del.binding.phoneInput.text.toString() == "Plane Geometry" }
        // The delete action, hidden in create mode, is shown for an existing course.
        assertTrue(del.binding.secondaryButton.isShown)
        del.binding.secondaryButton.performClick()
        Manage.idle()
        // The confirmation dialog's button is found by its label.
        dialogRoot().clickText(deleting.getString(R.string.delete_course_dialog_button))
        Manage.await("the course deleted") { courses().none { it["hash_id"].asString == hashId } }
        // On a timeout the failure is rethrown with the view model's request state and finish flag
        // attached, to show why the screen stayed open.
        try {
            Manage.await("the screen closed") { deleting.isFinishing }
        } catch (e: AssertionError) {
            throw AssertionError("not closed: request ${del.searchViewModel.requestState.value}, finish ${del.searchViewModel.finish.value}", e)
        }
    }

    @Test
    fun listsAndAddsACoursesInstructors() {
        // The course and one instructor are created in a single form post; the instructor fields
        // use indexed bracket keys.
        val hashId = Manage.form(token, "courses", "title" to "Geometry", "instructors[0][name]" to "Sara Teacher",
            "instructors[0][headline]" to "Mathematics teacher").asJsonObject["hash_id"].asString
        val (_, info) = openInfo(hashId)
        // The adapter is read again on every call, so each poll sees the current list.
        val listed = { (0 until info.teachersAdapter.itemCount).map { (info.teachersAdapter.getItem(it) as Instructor).name } }
        Manage.await("the course's instructor listed") { listed() == listOf("Sara Teacher") }

        // The add button's dialog: the instructor is added to the course and appears in the list.
        info.binding.primaryButton.performClick()
        Manage.idle()
        val dialog = dialogRoot()
        dialog.findViewById<TextView>(R.id.instructor_name).text = "Omid Teacher"
        dialog.findViewById<TextView>(R.id.instructor_headline).text = "Geometry teacher"
        dialog.findViewById<View>(R.id.instructor_save).performClick()
        // The server is checked first: two instructors on the course.
        Manage.await("the instructor added") { Manage.api(token, "GET", "courses/$hashId").asJsonObject["instructors"].asJsonArray.size() == 2 }
        // The new instructor is appended after the existing one, in this order.
        Manage.await("the added instructor listed") { listed() == listOf("Sara Teacher", "Omid Teacher") }
    }
}
