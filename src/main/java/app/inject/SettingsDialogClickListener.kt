/*
 * Handles a button of the settings restart dialog: the dialog is always dismissed first, then
 * action 0 runs the restart continuation and any other action inverts the settings switch.
 */
package app.inject

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.base.SettingsBinding
import kotlinx.coroutines.launch
import net.ralterex.medad.settings.SettingsFragment

class SettingsDialogClickListener(
    private val dialog: AlertDialog,
    private val fragment: SettingsFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                // restartAppContinuation is a suspend function, so it needs a coroutine;
                // lifecycleScope ties that coroutine to the fragment.
                fragment.lifecycleScope.launch {
                    fragment.restartAppContinuation()
                }
                return
            }
            else -> {
                dialog.dismiss()
                (fragment.binding as SettingsBinding).settingSwitch.isChecked = !(fragment.binding as SettingsBinding).settingSwitch.isChecked
                return
            }
        }
    }
}
