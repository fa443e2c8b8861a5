package start

import support.settle
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.datastore.preferences.core.edit
import app.common.appDataStore
import app.domain.CacheFlushSource
import app.model.AppVersionStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.ralterex.medad.R
import net.ralterex.medad.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartUi.app
import start.StartUi.awaitStarted
import support.awaitUntil
import start.StartUi.texts
import support.texts
import support.TestApp

/**
 * The version check at start (GET version/check) and the update dialog on the main screen: an
 * optional update can be skipped, and that version is not offered again; a forced one always is.
 */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    @Before
    fun setUp() {
        // signIn below calls start again, which reuses this same backend, since TestApp keeps it
        // until stopBackend.
        TestApp.start()
        StartUi.freshInstall()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("fa"))
        runBlocking { app.appDataStore.edit { it[CacheFlushSource.isFirstLaunchKey] = false } }
        TestApp.signIn(TestApp.STUDENT)
    }

    /** The stores outlive the test (one JVM): leave a fresh install behind, signed out. */
    @After
    fun tearDown() {
        StartUi.freshInstall()
    }

    /**
     * API 33 added the typed getParcelableExtra, and older levels use the untyped one. Gives null
     * when the intent has no status.
     */
    private fun Intent.status(): AppVersionStatus? =
        if (Build.VERSION.SDK_INT >= 33) getParcelableExtra("version_status", AppVersionStatus::class.java)
        else @Suppress("DEPRECATION") getParcelableExtra("version_status")

    /** The dialog [block] shows, or null when it shows none. */
    private fun shownDialog(block: () -> Unit): AlertDialog? {
        // Compared by identity afterwards, so a dialog left over from an earlier build doesn't
        // count as shown.
        val before: Dialog? = ShadowDialog.getLatestDialog()
        block()
        settle(500)
        val after = ShadowDialog.getLatestDialog()
        // The cast throws when the new dialog isn't an AlertDialog, which fails the test there.
        return if (after == null || after === before || !after.isShowing) null else after as AlertDialog
    }

    @Test
    fun optionalUpdateOfferedUntilSkipped() {
        TestApp.backend.addRelease("9.0.0", false, "New lessons")
        val toMain = StartUi.routeFromLauncher()
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val status = toMain.status()!!
        assertTrue(status.hasUpdate)
        assertFalse(status.isForceUpdate)
        assertEquals("9.0.0", status.latestVersionName)

        val dialog = shownDialog { Robolectric.buildActivity(MainActivity::class.java, toMain).setup() }!!
        val shown = texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.update_dialog_title)))
        assertTrue(shown.toString(), shown.any { it.contains("9.0.0") && it.contains("New lessons") })
        // Negative is the skip button. The skipped version is saved asynchronously, so the test
        // polls the store until it reads 9.0.0.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        awaitUntil("skipped version saved") {
            runBlocking { app.appDataStore.data.first()[CacheFlushSource.skippedUpdateVersionKey] } == "9.0.0"
        }
        // The next start doesn't ask about 9.0.0 again.
        assertEquals(null, shownDialog { Robolectric.buildActivity(MainActivity::class.java, toMain).setup() })

        // A forced update is shown even so, with no skip.
        val forced = status.copy(isForceUpdate = true)
        // This is a copy of the same status with only isForceUpdate set, so 9.0.0 is still the
        // skipped version while this dialog must still show.
        val blocking = shownDialog {
            Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("version_status", forced)).setup()
        }!!
        assertTrue(texts(blocking.window!!.decorView).contains(app.getString(R.string.update_dialog_title_force)))
        // getButton gives null when the dialog has no negative button, and that counts as not
        // shown.
        assertFalse(blocking.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown ?: false)
    }
}
