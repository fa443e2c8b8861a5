/*
 * Drives AuthContainerActivity's navigation graph from the phone screen through its confirm dialog
 * to the code screen, then on to MainActivity or to the registration form. submitPhone and
 * submitCode are the shared steps. The code is read from TestApp.backend's record of the last code
 * sent to each full number, which is 98 followed by the typed number. After sign-in, savedToken
 * reads the session token from the user store, and me() sends it over HTTP to check which user and
 * device the session belongs to. ShadowMediaDrm supplies the DRM unique id that the device check
 * hashes.
 */
package start

import android.app.Dialog
import android.content.Intent
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.common.userDataStore
import app.domain.CacheStore
import security.guard.KeystoreCipher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.ralterex.medad.R
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.main.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartUi.app
import start.StartUi.awaitStarted
import support.awaitUntil
import start.StartUi.texts
import support.texts
import support.ShadowMediaDrm
import support.TestApp

/**
 * Sign-in by phone from AuthContainerActivity as RoutingActivity starts it: the number, the code
 * the stand-in backend sent, then either the main screen (a known user) or the registration form
 * (a new number) before it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaDrm::class])
class SignInTest {

    @Before
    fun setUp() {
        // TestApp.start must run before freshInstall, so that the stores being cleared exist.
        TestApp.start()
        StartUi.freshInstall()
    }

    /** The stores outlive the test (one JVM): leave a fresh install behind, signed out. */
    @After
    fun tearDown() {
        StartUi.freshInstall()
    }

    /**
     * setup runs the activity through create, start and resume, so its views exist when the
     * helpers look them up.
     */
    private fun openAuth(): AuthContainerActivity =
        Robolectric.buildActivity(AuthContainerActivity::class.java, Intent(app, AuthContainerActivity::class.java))
            .setup().get()

    /**
     * Null until the nav controller has a destination. The cast throws if auth_nav_host isn't a
     * NavHostFragment.
     */
    private fun AuthContainerActivity.destination(): Int? =
        (supportFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment).navController.currentDestination?.id

    /** Types [number] and confirms it in the dialog the submit button opens. */
    private fun AuthContainerActivity.submitPhone(number: String) {
        // The number is typed without the prefix; the confirm dialog must show it with 98 in
        // front, for example 98 followed by 9123334455.
        findViewById<EditText>(R.id.phone_number).setText(number)
        findViewById<android.view.View>(R.id.phone_submit).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("98$number"))
        dialog.findViewById<android.view.View>(R.id.confirm_phone_accept).performClick()
        // Navigation to the code screen follows the confirmation asynchronously, so the
        // destination is polled.
        awaitUntil("the code screen") { destination() == R.id.codeVerificationFragment }
    }

    /** Types the code the stand-in backend sent to [number] and submits it. */
    private fun AuthContainerActivity.submitCode(number: String) {
        // The backend keys codes by the 98-prefixed number it received. A null here means no code
        // was sent, which assertNotNull reports.
        val code = TestApp.backend.lastOtp("98$number")
        assertNotNull(code)
        findViewById<EditText>(R.id.auth_otp_input).setText(code)
        findViewById<android.view.View>(R.id.auth_otp_button).performClick()
    }

    /**
     * Reads the token through a new CacheStore over the same user store. The result is null until
     * a session has been saved.
     */
    private fun savedToken(): String? = runBlocking {
        CacheStore(app.userDataStore, KeystoreCipher()).encryptedTokenFlow.first()
    }

    /** GET users/me with [token], as the backend sees it. */
    private fun me(token: String, path: String = "users/me"): String =
        OkHttpClient().newCall(
            Request.Builder().url(TestApp.backend.baseUrl() + path).header("Authorization", "Bearer $token").build()
        ).execute().use { it.body!!.string() }

    @Test
    fun knownUserGoesToMain() {
        val activity = openAuth()
        activity.submitPhone(TestApp.STUDENT)
        activity.submitCode(TestApp.STUDENT)
        val main = awaitStarted("MainActivity")
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The sign-in activity must be finishing once it has started the main screen.
        assertTrue(activity.isFinishing)

        // The saved token is then used against the backend to show that it is a live session for
        // the student's number.
        val token = savedToken()
        assertNotNull(token)
        assertTrue(me(token!!).contains(TestApp.STUDENT))
        val activeUser = runBlocking { CacheStore(app.userDataStore, KeystoreCipher()).activeUserIdFlow.first() }
        // The active user id is stored separately. The response for that token must contain "id":
        // followed by that value, for example "id":7 for user 7.
        assertTrue(me(token).contains("\"id\":$activeUser"))
        // The session's device is the SHA-256 of the DRM unique id.
        val deviceId = java.security.MessageDigest.getInstance("SHA-256").digest(ShadowMediaDrm.DEVICE_UNIQUE_ID)
            .joinToString("") { "%02x".format(it) }
        // The digest is 32 bytes, written as 64 lower-case hex characters. auth/tokens must list
        // this value for the token's session.
        assertTrue(me(token, "auth/tokens").contains(deviceId))
    }

    @Test
    fun newNumberRegistersThenGoesToMain() {
        // A number the backend doesn't know, so a correct code leads to registration instead of
        // the main screen.
        val number = "9123334455"
        val activity = openAuth()
        activity.submitPhone(number)
        activity.submitCode(number)
        awaitUntil("the registration form") { activity.destination() == R.id.registrationDetailsFragment }
        // No token yet: only finishing the registration saves a session.
        assertNull(savedToken())

        // The first name is required, then the terms.
        activity.findViewById<android.view.View>(R.id.registration_submit).performClick()
        // The expected message is looked up by its raw resource id and matched against the visible
        // texts.
        awaitUntil("first name refused") { texts(activity).contains(app.getString(2132017671)) }
        // Let the message's time run out before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        activity.findViewById<EditText>(R.id.registration_first_name).setText("Sara")
        activity.findViewById<EditText>(R.id.registration_last_name).setText("Ahmadi")
        activity.findViewById<android.view.View>(R.id.registration_submit).performClick()
        awaitUntil("terms refused") { texts(activity).contains(app.getString(2132017699)) }
        // The terms box is set directly, without a click; the third submit must then pass both
        // checks.
        activity.findViewById<android.widget.CheckBox>(R.id.registration_terms).isChecked = true
        activity.findViewById<android.view.View>(R.id.registration_submit).performClick()

        val main = awaitStarted("MainActivity")
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val token = savedToken()
        assertNotNull(token)
        val me = me(token!!)
        // The response body is the assertion message, so a failure shows what the backend
        // returned.
        assertTrue(me, me.contains("Sara") && me.contains(number))
    }

    @Test
    fun codeResentWhenCountdownEnds() {
        val activity = openAuth()
        activity.submitPhone(TestApp.TEACHER)
        // The first code is kept so the resend can be recognised by a different value.
        val first = TestApp.backend.lastOtp("98" + TestApp.TEACHER)
        val timer = activity.findViewById<android.view.View>(R.id.auth_otp_timer)
        val resend = activity.findViewById<android.view.View>(R.id.auth_otp_timer_ended)
        // Both conditions are awaited together, because the countdown may start a moment after the
        // code screen appears.
        awaitUntil("countdown shown") { timer.isShown && !resend.isShown }

        // When the two-minute countdown ends (it may start a moment after the code screen shows),
        // the resend button replaces it.
        awaitUntil("resend offered") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); resend.isShown }
        resend.performClick()
        // This waits until the backend's last code differs from the first one.
        awaitUntil("a new code sent") { TestApp.backend.lastOtp("98" + TestApp.TEACHER) != first }
        awaitUntil("countdown again") { timer.isShown && !resend.isShown }

        // submitCode reads the latest code, which is now the resent one.
        activity.submitCode(TestApp.TEACHER)
        assertEquals(MainActivity::class.java.name, awaitStarted("MainActivity").component!!.className)
    }

    @Test
    fun phoneAndCodeAreCheckedOnScreen() {
        val activity = openAuth()
        val number = activity.findViewById<EditText>(R.id.phone_number)
        val submit = activity.findViewById<android.view.View>(R.id.phone_submit)

        // Submitting with the field still empty must show the empty-number error.
        submit.performClick()
        awaitUntil("empty number refused") { texts(activity).contains(app.getString(R.string.phone_empty_error_title)) }
        // Let the message's time run out before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Letters make the number malformed. The app must refuse it before contacting the backend,
        // as the null lookup below checks.
        number.setText("12ab")
        submit.performClick()
        awaitUntil("malformed number refused") { texts(activity).contains(app.getString(R.string.phone_invalid_error_title)) }
        assertEquals(R.id.phoneAuthFragment, activity.destination())
        assertNull(TestApp.backend.lastOtp("9812ab"))
        // The malformed-number message's time runs out before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // A wrong code is refused by the backend and shown; no session is kept.
        activity.submitPhone(TestApp.TEACHER)
        val code = TestApp.backend.lastOtp("98" + TestApp.TEACHER)!!
        // Picks a five-digit code that cannot equal the real one: if the real code is 11111, then
        // 22222 is used, otherwise 11111.
        val wrong = if (code == "11111") "22222" else "11111"
        // Three digits is shorter than a full code, so the screen refuses it without any backend
        // call.
        activity.findViewById<EditText>(R.id.auth_otp_input).setText("123")
        activity.findViewById<android.view.View>(R.id.auth_otp_button).performClick()
        awaitUntil("short code refused") { texts(activity).contains(app.getString(R.string.otp_incomplete_error)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        activity.findViewById<EditText>(R.id.auth_otp_input).setText(wrong)
        activity.findViewById<android.view.View>(R.id.auth_otp_button).performClick()
        // The backend's refusal is shown word for word on screen.
        awaitUntil("wrong code shown") { texts(activity).contains("The code is not correct.") }
        assertNull(savedToken())
        // After the refusal the flow stays on the code screen.
        assertEquals(R.id.codeVerificationFragment, activity.destination())
    }
}
