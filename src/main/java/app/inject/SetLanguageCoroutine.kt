/*
 * Persists the chosen language and then maps it to a language tag for AppCompat's application
 * locales.
 */
package app.inject

import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.result.SessionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the chosen language and applies it: AppCompat recreates the open activities in it.
 * "System" applies the device's current language.
 */
suspend fun SetLanguageCoroutine(viewModel: SettingsViewModel, language: SessionInfo) {
    viewModel.session.setLanguage(language)
    // ENGLISH maps to "en", SYSTEM maps to the device's first locale, and any other value maps to
    // "fa".
    val tag = when (language) {
        SessionInfo.ENGLISH -> "en"
        SessionInfo.SYSTEM -> Resources.getSystem().configuration.locales[0].toLanguageTag()
        else -> "fa"
    }
    // The locale switch runs on the main thread, so callers may invoke this from any dispatcher.
    withContext(Dispatchers.Main) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
    }
}
