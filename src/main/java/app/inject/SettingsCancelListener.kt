/*
 * Undoes or clears state when a dialog is cancelled, chosen by action: 0 inverts the settings
 * switch, 1 removes the version_status extra from an IntroSliderActivity intent, and any other
 * value removes it from an AuthContainerActivity intent.
 */
package app.inject

import android.content.DialogInterface
import app.base.SettingsBinding
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.intro.IntroSliderActivity
import net.ralterex.medad.settings.SettingsFragment

class SettingsCancelListener(
    private val action: Int,
    private val target: Any
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // target must be the type its action expects, or the cast throws.
        when (action) {
            0 -> {
                ((target as SettingsFragment).binding as SettingsBinding).settingSwitch.isChecked = !((target as SettingsFragment).binding as SettingsBinding).settingSwitch.isChecked
                return
            }
            1 -> {
                (target as IntroSliderActivity).intent.removeExtra("version_status")
                return
            }
            else -> {
                (target as AuthContainerActivity).intent.removeExtra("version_status")
                return
            }
        }
    }
}
