/*
 * Applies the appearance for the first value themeFlow emits, suspending until it arrives.
 */
package app.inject

import kotlinx.coroutines.flow.first
import net.ralterex.medad.settings.SettingsFragment

internal suspend fun SettingsFragment.themeLoadContinuation() {
    updateAppearance(this.viewModel.themeFlow.first())
}
