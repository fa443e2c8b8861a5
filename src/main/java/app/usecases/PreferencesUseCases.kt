/*
 * Exposes the dynamic-theme setting as a flow and saves changes, passing both to the given
 * settings source.
 */
package app.usecases

import app.domain.CacheFlushSource
import kotlinx.coroutines.flow.Flow

/** The dynamic-colour setting (applied on the next start, so the app restarts after a change). */
class PreferencesUseCases(private val settings: CacheFlushSource) {

    val settingsFlow: Flow<Boolean> = settings.isDynamicThemeEnabledFlow

    suspend fun setFlag(enabled: Boolean) {
        settings.saveDynamicThemeEnabled(enabled)
    }
}
