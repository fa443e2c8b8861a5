/*
 * Opens the text lesson container with no extras as the student. It checks the document the PDF
 * viewer loads, the three tab labels in order, and the bottom sheet's toggling. The sheet header
 * expands the sheet and the fab collapses it again. settle runs after each click so the
 * behaviour's state change has landed before it is asserted.
 */
package learner

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.bhuvaneshw.pdf.PdfViewer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import net.ralterex.medad.lesson.TextLessonContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.TestApp
import support.settle

/** J8: the text lesson screen as the courses tab opens it (no extras): the PDF and the lesson sheet. */
@RunWith(RobolectricTestRunner::class)
class TextLessonTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
        TestApp.signIn(TestApp.STUDENT)
    }

    @Test
    fun showsTheDocumentAndTheLessonSheet() {
        val activity = Robolectric.buildActivity(TextLessonContainerActivity::class.java,
            Intent(app, TextLessonContainerActivity::class.java)).setup().get()
        val root = Ui.root(activity)
        val pdf = Ui.views(root).filterIsInstance<PdfViewer>().first()
        // The viewer's current url stays null until loading starts, so it is polled; the url is
        // also passed as the assertion message, so a failure shows it.
        val url = Ui.await("the document") { pdf.currentUrl }
        assertTrue(url, url.startsWith("https://pdfviewer-assets.bhuvaneshw.app/network/"))
        assertTrue(url, url.endsWith("sample-local-pdf.pdf"))

        val tabs = Ui.views(root).filterIsInstance<TabLayout>().first()
        // Compared as one ordered list, so a reordered or renamed tab fails.
        assertEquals(listOf("آموزشی", "فلش‌کارت", "درس‌نامه"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val sheet = BottomSheetBehavior.from(activity.binding.playerBottomSheet.sheetRoot)
        // Before any click the sheet rests collapsed.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        activity.binding.playerBottomSheet.sheetHeader.performClick()
        settle()
        // A header click alone flips collapsed to expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        activity.binding.fab.performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }
}
