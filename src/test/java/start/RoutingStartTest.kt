/*
 * Walks RoutingActivity through a series of launcher starts in one test, each depending on the
 * state the previous step left. The steps are: an empty app locale, then a first launch, then a
 * cleared first-launch flag, then a saved session, then VIEW intents carrying deep links. Routing
 * is decided asynchronously, so awaitNextActivity pumps the main looper and polls the
 * application's record of started activities. The deep-link checks read the fields that
 * RoutingActivity writes into PaymentSession.
 */
package start

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.common.appDataStore
import app.domain.CacheFlushSource
import app.payment.PaymentSession
import kotlinx.coroutines.runBlocking
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.intro.IntroSliderActivity
import net.ralterex.medad.intro.RoutingActivity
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

/**
 * The start job from the launcher intent: Persian on first run, first launch to the intro, a
 * signed-out user to sign-in, each with `version_status`; deep links land in PaymentSession.
 */
@RunWith(RobolectricTestRunner::class)
class RoutingStartTest {

    /**
     * Activities are started through this application context, so its shadow is where their starts
     * are recorded.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestApp.start()
    }

    /**
     * Matches what a home-screen launcher sends: ACTION_MAIN with the LAUNCHER category, made
     * explicit for RoutingActivity.
     */
    private fun launcher() = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, RoutingActivity::class.java)

    /** Runs the main looper until RoutingActivity has started its next screen. */
    private fun awaitNextActivity(): Intent {
        // The bound is 30 seconds of wall-clock time. Each round idles the looper and then sleeps
        // 20 ms, so work on other threads, such as store reads, can post its results.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // peek looks without removing; nextStartedActivity then pops the same intent, so the
            // next call won't see this start again.
            shadowOf(app).peekNextStartedActivity()?.let { return shadowOf(app).nextStartedActivity }
            Thread.sleep(20)
        }
        throw AssertionError("RoutingActivity started nothing")
    }

    @Test
    fun routesFromTheLauncher() {
        // First run: no app locale yet, so Persian is set and the activity is recreated.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        // With an empty locale list, this launch only sets Persian. No routed start is awaited
        // here, and the next buildActivity plays the recreated activity.
        Robolectric.buildActivity(RoutingActivity::class.java, launcher()).setup()
        assertEquals("fa", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // First launch goes to the intro slider with the version status.
        Robolectric.buildActivity(RoutingActivity::class.java, launcher()).setup()
        val intro = awaitNextActivity()
        assertEquals(IntroSliderActivity::class.java.name, intro.component!!.className)
        assertTrue(intro.hasExtra("version_status"))

        // Intro seen, no saved session: sign-in, again with the version status.
        runBlocking { app.appDataStore.edit { it[CacheFlushSource.isFirstLaunchKey] = false } }
        Robolectric.buildActivity(RoutingActivity::class.java, launcher()).setup()
        val auth = awaitNextActivity()
        assertEquals(AuthContainerActivity::class.java.name, auth.component!!.className)
        assertTrue(auth.hasExtra("version_status"))

        // A saved session goes to the main screen.
        TestApp.signIn(TestApp.STUDENT)
        Robolectric.buildActivity(RoutingActivity::class.java, launcher()).setup()
        assertEquals(MainActivity::class.java.name, awaitNextActivity().component!!.className)

        // Deep links opened on the launcher are recorded in the one holder.
        val checkout = Intent(Intent.ACTION_VIEW, Uri.parse("danees://app/checkout-callback?target=wallet"))
            .setClass(app, RoutingActivity::class.java)
        // The checkout link is handled during setup, and the target query parameter ends up in
        // PaymentSession.checkoutTarget, for example "wallet" here.
        Robolectric.buildActivity(RoutingActivity::class.java, checkout).setup()
        assertEquals("wallet", PaymentSession.checkoutTarget)
        // handleDeepLink is called directly, without any activity, and records the id query
        // parameter: "42" from sessions?id=42.
        RoutingActivity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("danees://app/sessions?id=42")))
        // Checking for null first tells "nothing recorded" apart from "a different id recorded".
        assertNotNull(PaymentSession.sessionId)
        assertEquals("42", PaymentSession.sessionId)
    }
}
