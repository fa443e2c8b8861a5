/*
 * Converts the stored preference codes into theme and language enums for the screens, and back
 * into codes when they change.
 */
package app.coursecontent.upload

import app.domain.CacheFlushSource
import app.result.SessionInfo
import app.result.ThemeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The theme, language and skipped-update settings of the settings and main screens, read from
 * and written to the app preferences.
 */
class ThemeUseCases(private val settings: CacheFlushSource) {

    /** The chosen language: "en" English, "sys" the system's, anything else (or none) Persian. */
    val languageFlow: Flow<SessionInfo> = settings.languageFlow.map {
        // The code "fa" written for Persian falls to the else branch, so Persian round-trips:
        // setLanguage(PERSIAN) stores "fa", which reads back as PERSIAN.
        when (it) {
            "sys" -> SessionInfo.SYSTEM
            "en" -> SessionInfo.ENGLISH
            else -> SessionInfo.PERSIAN
        }
    }

    /** The chosen theme: 1 dark, 2 system, anything else (or none) light. */
    val themeFlow: Flow<ThemeType> = settings.themeFlow.map {
        when (it) {
            1 -> ThemeType.DARK
            2 -> ThemeType.SYSTEM
            else -> ThemeType.LIGHT
        }
    }

    /** The update version the user chose to skip, if any. */
    val skippedVersionFlow: Flow<String?> = settings.skippedUpdateVersionFlow

    suspend fun setLanguage(language: SessionInfo) {
        settings.saveLanguage(
            when (language) {
                SessionInfo.SYSTEM -> "sys"
                SessionInfo.ENGLISH -> "en"
                else -> "fa"
            }
        )
    }

    /**
     * LIGHT is written as 0, and the reader maps 0 to LIGHT through its else branch, so every
     * theme reads back as the value saved.
     */
    suspend fun setTheme(theme: ThemeType) {
        settings.saveTheme(
            when (theme) {
                ThemeType.DARK -> 1
                ThemeType.SYSTEM -> 2
                else -> 0
            }
        )
    }
}
