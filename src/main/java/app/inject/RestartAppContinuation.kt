package app.inject

import app.base.SettingsBinding
import net.ralterex.medad.settings.SettingsFragment

internal suspend fun SettingsFragment.restartAppContinuation() {
    // The flag is saved before exit, because nothing after Runtime.exit runs.
    this.viewModel.preferences.setFlag((binding as SettingsBinding).settingSwitch.isChecked)
    val context = requireContext()
    // Starts the routing screen in a fresh task, then ends the process
    routingNavigator.navigateToRestart(context)
    // Status 0 ends the whole process; the task started just before is what the user sees next.
    Runtime.getRuntime().exit(0)
}
