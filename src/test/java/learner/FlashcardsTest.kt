/*
 * Drives the flash cards screens under Robolectric as the signed-in student. The first test finds
 * the home fragment inside MainActivity's nav host and clicks its card. It then builds
 * FlashcardsActivity from the very intent that click recorded and checks the first card, the
 * counter, the stack size and the label colours after one next. The second test opens the lesson
 * container and moves its pager to the flash cards page. Both tests rely on Ui.await to pump the
 * main looper until fragments have views and data has arrived.
 */
package learner

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.R
import net.ralterex.medad.flashcards.FlashCardsFragment
import net.ralterex.medad.flashcards.flashcard.FlashcardsActivity
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.lesson.TextLessonContainerActivity
import net.ralterex.medad.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp

/** J9: flash cards: the practice screen from the home tab, and the flash cards tab of a lesson. */
@RunWith(RobolectricTestRunner::class)
class FlashcardsTest {

    /**
     * Used to reach the Robolectric shadow of the application, which records activity starts
     * instead of performing them.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The app is started before anyone signs in; every test here needs the student session.
        TestApp.start()
        TestApp.signIn(TestApp.STUDENT)
    }

    /** The home tab's flash cards card opens the practice stack: the first card, its counter, and the next button's colours. */
    @Test
    fun practiceFromTheHomeTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fragments are polled through the nav host's child manager because the home fragment is
        // attached after setup; one with no view yet counts as not ready.
        val home = Ui.await("the home tab") {
            main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments
                .filterIsInstance<HomeFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        home.binding.cardThree.performClick()
        // Nothing is launched by the click itself, so the recorded intent is used below to build
        // the practice activity with the same extras.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(FlashcardsActivity::class.java.name, started.component!!.className)

        val practice = Robolectric.buildActivity(FlashcardsActivity::class.java, started).setup().get()
        val root = Ui.root(practice)
        Ui.await("the first card") { Ui.text(root, "What is an Activity?") }
        // The counter reads position over total, so the first of 12 cards shows "1/12", the same
        // 12 the adapter reports next.
        assertNotNull(Ui.views(root).firstOrNull { it is android.widget.TextView && it.text.toString() == "1/12" })
        assertEquals(12, practice.binding.cardStack.adapter!!.itemCount)

        // After one next click the right label turns green while the left one stays white.
        practice.binding.nextButton.performClick()
        assertEquals(practice.getColor(R.color.color_white), practice.binding.leftLabel.currentTextColor)
        assertEquals(practice.getColor(R.color.colorGreen), practice.binding.rightLabel.currentTextColor)
    }

    /** The lesson's flash cards tab shows its practice button and its two cards. */
    @Test
    fun lessonTabShowsItsCards() {
        val lesson = Robolectric.buildActivity(TextLessonContainerActivity::class.java,
            Intent(app, TextLessonContainerActivity::class.java)).setup().get()
        // Page 1 of the sheet's pager holds the flash cards fragment, found on the activity's own
        // fragment manager.
        lesson.binding.playerBottomSheet.viewPager.currentItem = 1
        val tab = Ui.await("the flash cards tab") {
            lesson.supportFragmentManager.fragments.filterIsInstance<FlashCardsFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        // Ui.shown checks every ancestor as well, so a hidden container fails these assertions
        // even if the button itself is visible.
        assertTrue(Ui.shown(tab.binding.actionButton))
        assertTrue(Ui.shown(tab.binding.primaryCard))
        assertTrue(Ui.shown(tab.binding.secondaryCard))
    }
}
