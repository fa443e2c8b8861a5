/*
 * Dispatches clicks on settings rows by action. Actions 0 to 2 apply the light, dark or system
 * theme; 3 opens a confirmation dialog for the settings switch, whose buttons and cancel go to
 * SettingsDialogClickListener and SettingsCancelListener; any other action opens a bottom sheet
 * that marks the current mode and hands row clicks to LanguageChoiceListener. The fragment's
 * binding is cast to SettingsBinding to read the switch, so it must be that type.
 */
package app.inject

import android.view.View
import app.common.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.ralterex.medad.R
import net.ralterex.medad.settings.SettingsFragment
import app.result.ThemeType
import app.base.SettingsBinding
import app.core.BaseBindingFragment

class SettingsOptionClickListener(
    private val fragment: SettingsFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Each theme action saves through AppUtils, informs the view model, then redraws
                // the fragment, in that order.
                AppUtils.saveTheme(ThemeType.LIGHT)
                fragment.viewModel.setTheme(ThemeType.LIGHT)
                fragment.updateAppearance(ThemeType.LIGHT)
                return
            }
            1 -> {
                AppUtils.saveTheme(ThemeType.DARK)
                fragment.viewModel.setTheme(ThemeType.DARK)
                fragment.updateAppearance(ThemeType.DARK)
                return
            }
            2 -> {
                AppUtils.saveTheme(ThemeType.SYSTEM)
                fragment.viewModel.setTheme(ThemeType.SYSTEM)
                fragment.updateAppearance(ThemeType.SYSTEM)
                return
            }
            3 -> {
                val dialogBinding = DialogThreeOptionsBinding.inflate(fragment.layoutInflater)
                val builder = MaterialAlertDialogBuilder(fragment.requireContext()).setView(dialogBinding.root)
                // Cancelable, so a back press or outside tap fires the cancel listener set below.
                builder.setCancelable(true)
                // The dialog instance is created here so that the same instance can be handed to
                // both button listeners.
                val dialog = builder.create()
                dialog.show()
                // Texts follow the switch's current state: checked gives the restart and data
                // notes, unchecked the permission and notifications notes.
                if ((fragment.binding as SettingsBinding).settingSwitch.isChecked) {
                    dialogBinding.dialogMessage.text = fragment.getString(R.string.restart_app)
                    dialogBinding.warning.text = fragment.getString(R.string.app_data_tt)
                } else {
                    dialogBinding.dialogMessage.text = fragment.getString(R.string.require_perm)
                    dialogBinding.warning.text = fragment.getString(R.string.cant_use_notifications_tt)
                }
                // Cancelling uses SettingsCancelListener action 0, which inverts the switch.
                dialog.setOnCancelListener(SettingsCancelListener(0, fragment))
                // Positive uses action 1 (dismiss and invert the switch); negative uses action 0
                // (dismiss, save the switch value and restart).
                dialogBinding.positiveButton.setOnClickListener(SettingsDialogClickListener(dialog, fragment, 1))
                dialogBinding.negativeButton.setOnClickListener(SettingsDialogClickListener(dialog, fragment, 0))
                return
            }
            else -> {
                val sheetBinding = BottomSheetDialogBinding.inflate(fragment.layoutInflater)
                val sheetDialog = BaseBindingFragment.createDialog(fragment, sheetBinding, 4)
                // Only the check icon of the current mode is shown
                when (fragment.themeMode.ordinal) {
                    0 -> {
                        sheetBinding.rbLightCheck.visibility = View.GONE
                        sheetBinding.rbDarkCheck.visibility = View.GONE
                        sheetBinding.rbDefaultCheck.visibility = View.VISIBLE
                    }
                    1 -> {
                        sheetBinding.rbLightCheck.visibility = View.GONE
                        sheetBinding.rbDarkCheck.visibility = View.VISIBLE
                        sheetBinding.rbDefaultCheck.visibility = View.GONE
                    }
                    else -> {
                        sheetBinding.rbLightCheck.visibility = View.VISIBLE
                        sheetBinding.rbDarkCheck.visibility = View.GONE
                        sheetBinding.rbDefaultCheck.visibility = View.GONE
                    }
                }
                // The rows are the system's language, Persian and English, in the ordinal order
                // checked above; the handler's kinds are 0 Persian, 1 English, 2 the system's.
                sheetBinding.rbDefault.setOnClickListener(LanguageChoiceListener(fragment, sheetDialog, 2))
                sheetBinding.rbDark.setOnClickListener(LanguageChoiceListener(fragment, sheetDialog, 0))
                sheetBinding.rbLight.setOnClickListener(LanguageChoiceListener(fragment, sheetDialog, 1))
                return
            }
        }
    }
}
