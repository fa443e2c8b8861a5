/*
 * Stores the first modeFlow value in themeMode, then refreshes the language label from it.
 */
package app.inject

import kotlinx.coroutines.flow.first
import net.ralterex.medad.settings.SettingsFragment

internal suspend fun SettingsFragment.modeLoadContinuation() {
    themeMode = this.viewModel.modeFlow.first()
    updateLanguageText(themeMode)
}
