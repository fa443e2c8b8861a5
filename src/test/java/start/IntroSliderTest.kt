/*
 * Covers the first-launch intro: routing from the launcher, the slider's pages, dots, next and
 * skip controls, and the hand-off to sign-in. It also checks the first-launch flag the data store
 * records, and that a forced update passed in the intent blocks the intro. setUp and tearDown
 * reset to a fresh install, so the flag starts unset. setUp also fixes the Persian locale that the
 * asserted slide texts assume. Each slide change is settled by turn before its texts are read.
 */
package start

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.common.appDataStore
import app.domain.CacheFlushSource
import app.model.AppVersionStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.ralterex.medad.R
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.intro.IntroSliderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartUi.app
import start.StartUi.awaitStarted
import support.awaitUntil
import start.StartUi.texts
import support.texts
import support.TestApp
import java.time.Duration

/** The intro slides on first launch, then sign-in; the next start goes straight to sign-in. */
@RunWith(RobolectricTestRunner::class)
class IntroSliderTest {

    @Before
    fun setUp() {
        TestApp.start()
        StartUi.freshInstall()
        // The asserted slide texts are Persian strings, so the locale is set before any activity
        // is built.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("fa"))
    }

    /** The stores outlive the test (one JVM): leave a fresh install behind, signed out. */
    @After
    fun tearDown() {
        StartUi.freshInstall()
    }

    /**
     * The intent the launcher route starts: the intro on a fresh install, sign-in once the first
     * launch is recorded.
     */
    private fun route(): Intent = StartUi.routeFromLauncher()

    /** Lets the slide's fragment and its delayed theme run. */
    private fun turn() {
        // Each next or dot tap needs this before texts are read, or the check sees the previous
        // slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun slidesThenSignInAndRecordedFirstLaunch() {
        val started = route()
        assertEquals(IntroSliderActivity::class.java.name, started.component!!.className)
        val intro = Robolectric.buildActivity(IntroSliderActivity::class.java, started).setup().get()
        turn()
        assertTrue(texts(intro).contains("دانیس؛ همراه هوشمند یادگیری شما"))
        // Five dots, one per slide, so four taps of next go from the first slide to the last.
        assertEquals(5, intro.findViewById<android.view.ViewGroup>(R.id.intro_dots).childCount)

        val next = intro.findViewById<android.view.View>(R.id.intro_next)
        repeat(4) { next.performClick(); turn() }
        assertTrue(texts(intro).contains("دستیاری که محتوای دوره‌هایتان را می‌شناسد"))
        assertTrue(texts(intro).contains("شروع کنیم"))
        // A dot jumps straight to its slide.
        intro.findViewById<android.view.ViewGroup>(R.id.intro_dots).getChildAt(2).performClick()
        turn()
        // Dot index 2 is the third slide; two more taps of next reach the fifth and last slide
        // again.
        assertTrue(texts(intro).contains("تدریس کنید؛ بدون نگرانی از هزینه‌های اضافه"))
        repeat(2) { next.performClick(); turn() }
        assertTrue(texts(intro).contains("دستیاری که محتوای دوره‌هایتان را می‌شناسد"))

        // Next on the last slide leaves for sign-in and finishes the intro instead of turning a
        // page.
        next.performClick()
        val auth = awaitStarted("sign-in")
        assertEquals(AuthContainerActivity::class.java.name, auth.component!!.className)
        assertTrue(intro.isFinishing)
        // The flag is written asynchronously, so it is polled. Once it is false, routing from the
        // launcher must go straight to sign-in.
        awaitUntil("first launch recorded") {
            runBlocking { app.appDataStore.data.first()[CacheFlushSource.isFirstLaunchKey] } == false
        }

        // The next start skips the intro.
        assertEquals(AuthContainerActivity::class.java.name, route().component!!.className)
    }

    @Test
    fun skipLeavesForSignIn() {
        val intro = Robolectric.buildActivity(IntroSliderActivity::class.java, route()).setup().get()
        turn()
        // Skip works from the first slide, without passing through the others.
        intro.findViewById<android.view.View>(R.id.intro_skip).performClick()
        assertEquals(AuthContainerActivity::class.java.name, awaitStarted("sign-in").component!!.className)
        awaitUntil("first launch recorded") {
            runBlocking { app.appDataStore.data.first()[CacheFlushSource.isFirstLaunchKey] } == false
        }
    }

    @Test
    fun forcedUpdateBlocksTheIntro() {
        // A forced update as version/check reports it (built here: the stand-in backend keeps its
        // releases for the whole test JVM, and a forced one would block every later test).
        val status = AppVersionStatus(true, true, 1, "9.9.9", "Security fix", "2026-12-01", emptyList())
        val intro = Robolectric.buildActivity(
            IntroSliderActivity::class.java,
            Intent(app, IntroSliderActivity::class.java).putExtra("version_status", status),
        ).setup().get()
        // The dialog is already shown after setup, so it is the latest dialog without further
        // idling.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val shown = texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.update_dialog_title_force)))
        assertTrue(shown.toString(), shown.any { it.contains("9.9.9") && it.contains("Security fix") })
        // No skip for a forced update; cancelling it closes the intro.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown ?: false)
        // Cancelling runs the dialog's cancel handling, which must finish the intro once the
        // looper runs.
        dialog.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(intro.isFinishing)
    }
}
