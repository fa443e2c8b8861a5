/*
 * Takes the first switchCheckedFlow value and checks the settings switch only when it is exactly
 * true; false or null unchecks it.
 */
package app.inject

import app.base.SettingsBinding
import kotlinx.coroutines.flow.first
import net.ralterex.medad.settings.SettingsFragment

internal suspend fun SettingsFragment.checkedStateLoadContinuation() {
    val checked = this.viewModel.switchCheckedFlow.first()
    (binding as SettingsBinding).settingSwitch.isChecked = checked == true
}
