/*
 * Opens SettingsContainerActivity and works its controls, reading back what they wrote into the
 * app DataStore with stored(). open() builds a fresh activity and keeps its controller in screen;
 * current() then searches that activity's fragment tree for the SettingsFragment and waits until
 * its view exists. Every check after a click calls current() again, because a theme change can
 * recreate the activity. setUp and tearDown reset the stores, Persian as the app locale, and, at
 * the end, night mode off, because all of these outlive a single test.
 */
package start

import support.settle
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.SettingsBinding
import app.common.appDataStore
import app.di3.ThemeInitializer
import app.domain.CacheFlushSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.R
import net.ralterex.medad.settings.SettingsContainerActivity
import net.ralterex.medad.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartUi.app
import support.awaitUntil
import start.StartUi.texts
import support.texts
import support.TestApp

/**
 * Settings: the theme (light, dark, system) and the language (Persian, English, the system's), each
 * saved to app_preferences and in force at the next start; the dynamic-colour switch asks first.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() {
        TestApp.start()
        StartUi.freshInstall()
        // Every test starts with a non-empty app locale, the same value tearDown restores.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("fa"))
        TestApp.signIn(TestApp.STUDENT)
    }

    @After
    fun tearDown() {
        // The stores and the app's locale and night mode outlive the test: leave them as found.
        StartUi.freshInstall()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("fa"))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * Reads one snapshot of the app preferences, blocking. Writes happen on the app's own
     * coroutines, so callers poll this inside awaitUntil.
     */
    private fun stored(): androidx.datastore.preferences.core.Preferences = runBlocking { app.appDataStore.data.first() }

    /**
     * current() looks into whatever activity screen.get() answers at that moment, so screen must
     * be set by open() before current() is called.
     */
    private var screen: org.robolectric.android.controller.ActivityController<SettingsContainerActivity>? = null

    /**
     * Replacing screen means that later current() calls search the newly built activity, not one
     * opened earlier.
     */
    private fun open(): SettingsFragment {
        screen = Robolectric.buildActivity(SettingsContainerActivity::class.java, Intent(app, SettingsContainerActivity::class.java)).setup()
        return current()
    }

    /** The settings fragment on screen (a theme change recreates the activity). */
    private fun current(): SettingsFragment {
        // Depth-first search: this manager's own fragments first, then each fragment's child
        // manager in turn. This way a SettingsFragment nested inside a navigation host is still
        // found.
        fun find(fm: FragmentManager): Fragment? =
            fm.fragments.firstOrNull { it is SettingsFragment } ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        var fragment: SettingsFragment? = null
        // The also block keeps the last fragment found, and the loop ends only once that
        // fragment's view exists. A screen that is still null throws here.
        awaitUntil("settings screen") { (find(screen!!.get().supportFragmentManager) as SettingsFragment?)?.also { fragment = it }?.view != null }
        // settle runs pending main-looper work after the view exists, so initial checked states
        // are in place before any click.
        settle()
        return fragment!!
    }

    /**
     * The cast throws if the fragment's binding isn't a SettingsBinding.
     */
    private val SettingsFragment.views get() = binding as SettingsBinding

    @Test
    fun themeSavedAndAppliedAtNextStart() {
        // Night mode changes at once on the click, as the next assertion checks, while the stored
        // value is awaited separately.
        open().views.settingsDarkAppearance.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Stored theme codes, as checked here: dark is saved as 1 and system as 2.
        awaitUntil("dark saved") { stored()[CacheFlushSource.themeKey] == 1 }
        // current() is used instead of the fragment from open(), because the dark-mode change may
        // have recreated the activity and detached the old views.
        current().views.settingsAutomaticAppearance.performClick()
        awaitUntil("system saved") { stored()[CacheFlushSource.themeKey] == 2 }
        assertTrue(current().views.settingsAutomaticAppearance.isChecked)
        assertFalse(current().views.settingsDarkAppearance.isChecked)
        current().views.settingsDarkAppearance.performClick()
        awaitUntil("dark saved") { stored()[CacheFlushSource.themeKey] == 1 }

        // Next start: the app applies the stored theme before any screen, and settings shows it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        runBlocking { ThemeInitializer(app as DaneesApp)() }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val again = open()
        // The checked state comes from an asynchronous store read, so it is polled rather than
        // asserted right after open().
        awaitUntil("dark shown") { again.views.settingsDarkAppearance.isChecked }
        assertFalse(again.views.settingsLightAppearance.isChecked)
    }

    @Test
    fun languageSavedAndInForce() {
        val settings = open()
        settings.views.languageRow.performClick()
        // The language row opens a dialog, and the latest dialog shown is taken as that sheet.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<android.view.View>(R.id.language_english_row).performClick()
        // Choosing a row closes the sheet before the saved value is checked.
        assertFalse(sheet.isShowing)
        awaitUntil("English saved") { stored()[CacheFlushSource.languageKey] == "en" }
        // The saved "en" and the locale list tag "en" are awaited separately, because the write
        // and the locale change need not happen together.
        awaitUntil("English in force") { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "en" }

        // Next start keeps English (RoutingActivity sets Persian only when no language is set), and
        // settings names it.
        val again = open()
        // The expected label is resolved through the app's resources by its raw id, so it follows
        // whatever locale is active.
        awaitUntil("English named") { again.views.settingsLanguageTxt.text.toString() == app.getString(2132018203) }
    }

    @Test
    fun dynamicColourAsksBeforeRestart() {
        val settings = open()
        val switch = settings.views.dynamicColorSwitch
        // A fresh install starts with dynamic colour off.
        assertFalse(switch.isChecked)
        switch.performClick()
        // The switch flips as soon as it is clicked, before the dialog is answered.
        assertTrue(switch.isChecked)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.restart_app)))
        // Not now: the switch goes back and nothing is saved (the other button saves and ends the
        // process, which a test can't follow).
        dialog.findViewById<android.view.View>(R.id.three_options_positive)!!.performClick()
        // settle lets the dismissal and the switch's revert run before they are checked.
        settle()
        assertFalse(dialog.isShowing)
        assertFalse(switch.isChecked)
        // Null rather than false: after this choice the key was never written at all.
        assertNull(stored()[CacheFlushSource.isDynamicThemeEnabledKey])
    }
}
