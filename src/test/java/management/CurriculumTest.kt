package management

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.binding.CardGridBinding
import app.binding.FabPanelBinding
import app.binding.ManageContentsBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseDashboardFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2 the curriculum: the course's chapters and contents listed, a chapter created from the FAB menu. */
@RunWith(RobolectricTestRunner::class)
class CurriculumTest {
    private lateinit var token: String
    private lateinit var course: String

    @Before
    fun setUp() {
        token = Manage.teacher()
        course = Manage.form(token, "courses", "title" to "Curriculum course").asJsonObject["hash_id"].asString
        Manage.api(token, "POST", "courses/$course/chapters", """{"title":"Limits","description":"first"}""")
        Manage.api(token, "POST", "courses/$course/chapters", """{"title":"Derivatives","description":null}""")
    }

    private fun chapters() = Manage.api(token, "GET", "courses/$course/chapters").asJsonArray.map { it.asJsonObject["title"].asString }

    @Test
    fun listsTheCurriculumAndCreatesAChapter() {
        val activity = Manage.launch(course, "Curriculum course").get()
        (Manage.current<ManageCourseDashboardFragment>(activity).binding as CardGridBinding).content0.performClick()
        val container = Manage.current<ManageContentsContainerFragment>(activity)
        val inner = Manage.await("the curriculum screen") {
            (container.childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? ManageContentsFragment
        }
        val list = (inner.binding as ManageContentsBinding).curriculumList
        Manage.await("both chapters listed") { titles(list).containsAll(listOf("Limits", "Derivatives")) }

        // FAB menu -> new chapter: an empty name is refused on the dialog, a named one is created.
        val fab = container.binding as FabPanelBinding
        fab.rootView.performClick()
        fab.secondaryButton.performClick()
        Manage.idle()
        val dialog = dialogRoot()
        val name = dialog.findViewById<TextView>(R.id.txt_address)
        val submit = dialog.findViewById<TextView>(R.id.btn_edit)
        submit.performClick()
        Manage.idle()
        assertEquals(activity.getString(R.string.course_name_error_message),
            dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.txt_address_layout).error.toString())
        name.text = "Integrals"
        dialog.findViewById<TextView>(R.id.et_value).text = "Area under curves"
        submit.performClick()
        Manage.await("the chapter created") { chapters() == listOf("Limits", "Derivatives", "Integrals") }
        Manage.await("the new chapter listed") { titles(list).contains("Integrals") }
    }

    /** Opens the curriculum of the test's course and returns its list. */
    private fun openCurriculum(): Pair<net.ralterex.medad.course_management.ManageCourseContainerActivity, androidx.recyclerview.widget.RecyclerView> {
        val activity = Manage.launch(course, "Curriculum course").get()
        (Manage.current<ManageCourseDashboardFragment>(activity).binding as CardGridBinding).content0.performClick()
        val container = Manage.current<ManageContentsContainerFragment>(activity)
        val inner = Manage.await("the curriculum screen") {
            (container.childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? ManageContentsFragment
        }
        return activity to (inner.binding as ManageContentsBinding).curriculumList
    }

    @Test
    fun renamesAndDeletesAChapterFromItsMenu() {
        val (activity, list) = openCurriculum()
        Manage.await("both chapters listed") { titles(list).containsAll(listOf("Limits", "Derivatives")) }

        // Edit: the chapter dialog comes filled; the new name is saved.
        menuOf(list, "Limits")
        dialogRoot().clickText(activity.getString(2132017581))
        val dialog = dialogRoot()
        val name = dialog.findViewById<TextView>(R.id.txt_address)
        assertEquals("Limits", name.text.toString())
        name.text = "Limits and continuity"
        dialog.findViewById<TextView>(R.id.btn_edit).performClick()
        Manage.await("the chapter renamed") { chapters() == listOf("Limits and continuity", "Derivatives") }
        Manage.await("the new name listed") { titles(list).contains("Limits and continuity") }

        // Delete asks first, then removes the chapter.
        menuOf(list, "Derivatives")
        dialogRoot().clickText(activity.getString(2132017514))
        dialogRoot().clickText(activity.getString(R.string.yes))
        Manage.await("the chapter deleted") { chapters() == listOf("Limits and continuity") }
        Manage.await("the chapter gone from the list") { !titles(list).contains("Derivatives") }
    }
}

/** Opens the item menu (the row's menu button) of the curriculum row showing [title]. */
fun menuOf(list: androidx.recyclerview.widget.RecyclerView, title: String) {
    val row = (0 until list.childCount).map { list.getChildAt(it) }
        .first { r -> r.allViews().any { it is TextView && it.text.toString() == title } }
    row.allViews().filter { it !== row && it.hasOnClickListeners() && it is android.widget.ImageView }.first().performClick()
    Manage.idle()
}

/** The titles of the curriculum rows the list shows (its adapter's items, in order). */
fun titles(list: androidx.recyclerview.widget.RecyclerView): List<String> =
    (list.adapter as? app.contentmanagement.CurriculumAdapter)?.items.orEmpty().map {
        when (it) { is app.model.Chapter -> it.title; is app.model.Content -> it.title }
    }
