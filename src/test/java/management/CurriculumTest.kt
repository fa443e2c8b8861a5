/*
 * Drives the course-management curriculum screens under Robolectric and checks each UI action
 * against the test backend, which it reads directly through Manage.api. Before each test, setUp
 * creates a new course with two chapters. Each test then opens the dashboard's first card to reach
 * the contents container and finds the inner screen through the container's nested
 * NavHostFragment. The file-level helpers work on the RecyclerView rows: titles reads the
 * adapter's items rather than the views, menuOf finds a row by its shown text, and drag calls the
 * screen's ItemTouchHelper callback directly.
 */
package management

import android.graphics.Canvas
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.binding.CardGridBinding
import app.binding.FabPanelBinding
import app.binding.ManageContentsBinding
import databinding.ManageChapterContentsBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseDashboardFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J2 the curriculum: the course's chapters and contents listed, a chapter created from the FAB menu, contents reordered and moved by drag. */
@RunWith(RobolectricTestRunner::class)
class CurriculumTest {
    /**
     * Set in setUp before every test; every API call in the class signs in with it.
     */
    private lateinit var token: String
    private lateinit var course: String

    @Before
    fun setUp() {
        token = Manage.teacher()
        // Creating the course through a multipart form returns its JSON, and hash_id is the key
        // that both launch and the API paths use.
        course = Manage.form(token, "courses", "title" to "Curriculum course").asJsonObject["hash_id"].asString
        // The chapters are posted in this order and later assertions compare whole lists, so the
        // backend must keep creation order, with Limits first and Derivatives second.
        Manage.api(token, "POST", "courses/$course/chapters", """{"title":"Limits","description":"first"}""")
        // A null description is sent here while the first chapter has a string, so both forms are
        // in the seed data.
        Manage.api(token, "POST", "courses/$course/chapters", """{"title":"Derivatives","description":null}""")
    }

    /**
     * Reads chapter titles from the backend in the order it answers, independent of what the
     * screen shows.
     */
    private fun chapters() = Manage.api(token, "GET", "courses/$course/chapters").asJsonArray.map { it.asJsonObject["title"].asString }

    @Test
    fun listsTheCurriculumAndCreatesAChapter() {
        // get() returns the activity after setup, and clicking content0 on the dashboard grid
        // opens the contents container.
        val activity = Manage.launch(course, "Curriculum course").get()
        (Manage.current<ManageCourseDashboardFragment>(activity).binding as CardGridBinding).content0.performClick()
        val container = Manage.current<ManageContentsContainerFragment>(activity)
        // The curriculum screen sits two fragment managers down. Its primary navigation fragment
        // becomes ManageContentsFragment only once navigation settles, so await polls until the
        // safe cast stops giving null.
        val inner = Manage.await("the curriculum screen") {
            (container.childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? ManageContentsFragment
        }
        val list = (inner.binding as ManageContentsBinding).curriculumList
        // The adapter fills its items asynchronously, so the titles are polled rather than
        // asserted at once.
        Manage.await("both chapters listed") { titles(list).containsAll(listOf("Limits", "Derivatives")) }

        // FAB menu -> new chapter: an empty name is refused on the dialog, a named one is created.
        val fab = container.binding as FabPanelBinding
        // Clicking the panel root opens the FAB menu, and the secondary button is its new-chapter
        // entry.
        fab.rootView.performClick()
        fab.secondaryButton.performClick()
        // Lets the dialog be shown before dialogRoot reads ShadowDialog's latest dialog.
        Manage.idle()
        val dialog = dialogRoot()
        val name = dialog.findViewById<TextView>(R.id.txt_address)
        val submit = dialog.findViewById<TextView>(R.id.btn_edit)
        // Submitting with an empty name must keep the dialog open and set the error on the layout
        // around the name field.
        submit.performClick()
        Manage.idle()
        assertEquals(activity.getString(R.string.course_name_error_message),
            dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.txt_address_layout).error.toString())
        name.text = "Integrals"
        dialog.findViewById<TextView>(R.id.et_value).text = "Area under curves"
        submit.performClick()
        // The first wait proves the backend stored the chapter last in order, and the next one
        // proves the screen refreshed its list.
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
        // The activity is returned for string lookups, and the list is the top-level curriculum
        // RecyclerView.
        return activity to (inner.binding as ManageContentsBinding).curriculumList
    }

    @Test
    fun renamesAndDeletesAChapterFromItsMenu() {
        val (activity, list) = openCurriculum()
        Manage.await("both chapters listed") { titles(list).containsAll(listOf("Limits", "Derivatives")) }

        // Edit: the chapter dialog comes filled; the new name is saved.
        menuOf(list, "Limits")
        // Menu entries are found by their visible text, so the label is resolved through the
        // activity's resources; this entry opens the chapter dialog already filled.
        dialogRoot().clickText(activity.getString(2132017581))
        val dialog = dialogRoot()
        val name = dialog.findViewById<TextView>(R.id.txt_address)
        // The dialog is filled from the chosen row, so the name field starts with the row's
        // current title.
        assertEquals("Limits", name.text.toString())
        name.text = "Limits and continuity"
        dialog.findViewById<TextView>(R.id.btn_edit).performClick()
        Manage.await("the chapter renamed") { chapters() == listOf("Limits and continuity", "Derivatives") }
        Manage.await("the new name listed") { titles(list).contains("Limits and continuity") }

        // Delete asks first, then removes the chapter.
        menuOf(list, "Derivatives")
        // This entry only shows a confirmation; the yes click is what removes the chapter.
        dialogRoot().clickText(activity.getString(2132017514))
        dialogRoot().clickText(activity.getString(R.string.yes))
        Manage.await("the chapter deleted") { chapters() == listOf("Limits and continuity") }
        Manage.await("the chapter gone from the list") { !titles(list).contains("Derivatives") }
    }

    /** A video content titled [title] in the chapter [chapter] (top level without one). */
    private fun video(title: String, chapter: Int? = null) = Manage.api(token, "POST", "courses/$course/contents/videos",
        """{"content":{"title":"$title","requires_previous_completion":false,"chapter_id":${chapter ?: 0}},
        "video":{"main":{"name":"v.mp4","size":2048,"mime_type":"video/mp4","correlation_id":"$title"},"attachments":[]}}""")

    /**
     * Chapter ids in backend order, so index 0 is Limits and index 1 is Derivatives.
     */
    private fun chapterIds() = Manage.api(token, "GET", "courses/$course/chapters").asJsonArray.map { it.asJsonObject["id"].asInt }

    /**
     * The chapter endpoint nests its contents under items; titles come in the order the backend
     * keeps them.
     */
    private fun chapterContents(id: Int) =
        Manage.api(token, "GET", "courses/$course/chapters/$id").asJsonObject["items"].asJsonArray.map { it.asJsonObject["title"].asString }

    @Test
    fun reordersAChaptersContents() {
        // Both videos go into Limits before the screen opens, so its list loads them in creation
        // order, Sequences then Series.
        val limits = chapterIds()[0]
        video("Sequences", limits)
        video("Series", limits)
        val (activity, curriculum) = openCurriculum()
        Manage.await("both chapters listed") { titles(curriculum).containsAll(listOf("Limits", "Derivatives")) }
        (curriculum.findViewHolderForAdapterPosition(0) as app.contentmanagement.ContentsViewHolder).binding.card.performClick()
        val container = Manage.current<ManageContentsContainerFragment>(activity)
        val chapter = Manage.await("the chapter screen") {
            (container.childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? ManageContentsInChapterFragment
        }
        val list = (chapter.binding as ManageChapterContentsBinding).curriculumList
        Manage.await("the chapter's contents listed") { titles(list) == listOf("Sequences", "Series") }

        // Series is dragged above Sequences: the new order is kept on the backend and on the screen.
        drag(chapter.touchHelper, list, 1, 0)
        Manage.await("the order saved") { chapterContents(limits) == listOf("Series", "Sequences") }
        // Runs work still posted on the main looper so the list is settled before its items are
        // compared exactly.
        Manage.idle()
        assertEquals(listOf("Series", "Sequences"), titles(list))
    }

    @Test
    @Config(qualifiers = "h800dp") // all three rows on the screen
    fun movesAContentOntoAChapter() {
        // Created with no chapter, so it is listed at top level after both chapters, as row 2.
        video("Warm-up")
        val (_, list) = openCurriculum()
        Manage.await("the curriculum listed") { titles(list) == listOf("Limits", "Derivatives", "Warm-up") }

        // Warm-up is dropped onto Derivatives: it moves into that chapter and leaves the top level.
        val screen = FragmentManager.findFragment<ManageContentsFragment>(list)
        // With onto set, row 2's centre is moved over row 1's centre through onChildDraw instead
        // of onMove, so the drop lands on Derivatives rather than swapping places with it.
        drag(screen.touchHelper, list, 2, 1, onto = true)
        Manage.await("the content moved") { chapterContents(chapterIds()[1]) == listOf("Warm-up") }
        Manage.await("the content gone from the top level") { titles(list) == listOf("Limits", "Derivatives") }
    }
}

/**
 * Drags row [from] of [list] to row [to] (or, [onto], over its middle) and drops it, calling the
 * callback of the screen's [helper] as the ItemTouchHelper does.
 */
fun drag(helper: ItemTouchHelper, list: RecyclerView, from: Int, to: Int, onto: Boolean = false) {
    // The callback is a private field of ItemTouchHelper read by reflection. It is then called in
    // the order a real drag uses: selection change, movement, then clearView.
    val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    // Both rows must be bound, meaning laid out on screen, or the !! throws; this is why the move
    // test asks for an 800dp-tall screen.
    val dragged = list.findViewHolderForAdapterPosition(from)!!
    val target = list.findViewHolderForAdapterPosition(to)!!
    callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG)
    // The distance between the two rows' centres. For example, rows 100 tall at tops 200 and 100
    // give (100+50)-(200+50) = -100, an upward drag of one row.
    val dy = (target.itemView.top + target.itemView.height / 2) - (dragged.itemView.top + dragged.itemView.height / 2)
    // The true argument reports the drag as still active at this offset when the callback runs.
    if (onto) callback.onChildDraw(Canvas(), list, dragged, 0f, dy.toFloat(), ItemTouchHelper.ACTION_STATE_DRAG, true)
    else callback.onMove(list, dragged, target)
    callback.clearView(list, dragged)
    // Runs main-looper work the callback posted, such as the adapter update and the save request.
    Manage.idle()
}

/** Opens the item menu (the row's menu button) of the curriculum row showing [title]. */
fun menuOf(list: androidx.recyclerview.widget.RecyclerView, title: String) {
    // Only attached children are searched, so the row must be on screen; first throws
    // NoSuchElementException when no row shows the title.
    val row = (0 until list.childCount).map { list.getChildAt(it) }
        .first { r -> r.allViews().any { it is TextView && it.text.toString() == title } }
    // The menu button is taken as the first clickable ImageView under the row, leaving out the row
    // itself, which may be clickable too.
    row.allViews().filter { it !== row && it.hasOnClickListeners() && it is android.widget.ImageView }.first().performClick()
    Manage.idle()
}

/** The titles of the curriculum rows the list shows (its adapter's items, in order). */
fun titles(list: androidx.recyclerview.widget.RecyclerView): List<String> =
    (list.adapter as? app.contentmanagement.CurriculumAdapter)?.items.orEmpty().map {
        // An adapter of another type, or none, gives an empty list, so a wait on titles keeps
        // polling instead of failing.
        when (it) { is app.model.Chapter -> it.title; is app.model.Content -> it.title }
    }
