/*
 * Checks the active-devices screen reached from the profile. A second session for the same user is
 * made by calling the backend's send-otp and verify-otp endpoints directly, with its own device id
 * and name. The profile container is then built, its devices row clicked, and the list awaited
 * until it shows that session. Last, the row's action is clicked and confirmed in the latest
 * dialog, and the test checks that the row is gone, that the second token now gets a 401, and that
 * the user's own token still works.
 */
package account

import support.awaitUntil
import support.texts
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment
import net.ralterex.medad.my_danees.user_profile.UserProfileContainerActivity
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.TestApp

/**
 * J7 from the profile's devices row: this device and another signed-in one are listed; signing the
 * other out (after the confirmation) revokes its token and drops its row.
 */
@RunWith(RobolectricTestRunner::class)
class ActiveDevicesTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun listsDevicesAndSignsAnotherOut() {
        val user = newUser()
        // The same user signed in on a tablet (its own sign-in call).
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(TestApp.backend.baseUrl() + "auth/send-otp?phone_cc=98&phone_number=${user.number}").build()).execute().close()
        // The code comes from what TestApp.backend recorded for the number with its 98 prefix. The
        // returned token becomes a second Backend, so the user holds two sessions: newUser's and
        // this one.
        val tablet = Backend(Backend("none").call("POST", "auth/verify-otp",
            """{"phone_cc":"98","phone_number":"${user.number}","otp_code":"${TestApp.backend.lastOtp("98" + user.number)}","device_id":"tab-1","device_name":"Family tablet"}""")
            .getAsJsonObject("data").get("token").asString)

        val activity = Robolectric.buildActivity(UserProfileContainerActivity::class.java).setup().get()
        // single() fails the test unless the container holds exactly one host fragment and the
        // host exactly one child.
        val host = activity.supportFragmentManager.fragments.single()
        val profile = host.childFragmentManager.fragments.single() as UserProfileFragment
        awaitUntil("profile") { (profile.binding as app.binding2.FormBinding).emailInput.text!!.isNotEmpty() }
        (profile.binding as app.binding2.FormBinding).container.performClick()
        awaitUntil("devices screen") { host.childFragmentManager.fragments.lastOrNull() is ActiveDevicesFragment }
        val devices = host.childFragmentManager.fragments.last() as ActiveDevicesFragment
        val list = devices.binding.recyclerView
        // The identity check on the adapter waits until the loaded data's adapter replaces
        // whatever was attached first, so earlier rows aren't read as the device list.
        awaitUntil("devices listed") { list.adapter === devices.realDataAdapter && rowTexts(list).flatten().any { it.contains("Family tablet") } }

        // The tablet's row: its sign-out asks first, then the token is revoked and the row goes.
        layOut(list)
        val tabletRow = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains("Family tablet") } }
        // allViews walks depth first, so this is the row's deepest-last view with a click
        // listener.
        val action = allViews(tabletRow).last { it.hasOnClickListeners() }
        action.performClick()
        val app = ApplicationProvider.getApplicationContext<DaneesApp>()
        val confirm = ShadowDialog.getLatestDialog()
        allViews(confirm.window!!.decorView).filterIsInstance<Button>().first { it.text == app.getString(R.string.device_revoke) }.performClick()
        awaitUntil("row gone") { rowTexts(list).flatten().none { it.contains("Family tablet") } && list.adapter === devices.realDataAdapter }
        // Backend.call fails through check with the HTTP code in its message, so "401" there shows
        // the tablet's token no longer works.
        assertTrue(runCatching { tablet.call("GET", "users/me") }.exceptionOrNull()?.message.orEmpty().contains("401"))
        // This device is still signed in.
        user.call("GET", "users/me")
    }
}
