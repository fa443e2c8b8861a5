/*
 * Reacts to the new-room switches by changing which input sections are visible. Actions 0 and 1
 * hide their limit inputs while checked. Any other action shows the private options while checked,
 * and each time that switch is turned on it fills the code field with a fresh random code.
 */
package ua

import android.view.View
import android.widget.CompoundButton
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import net.ralterex.medad.rooms.create.NewRoomActivity

/** Switch handler for the new-room screen; [action] selects which switch changed. */
class NewRoomCheckedListener(
    private val activity: NewRoomActivity,
    private val action: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (action) {
            0 -> {
                // Checked means no limit, so the maximum-users input is hidden and is shown again
                // only when the switch is unchecked.
                activity.binding!!.newRoomMaximumUserInputLayout.visibility =
                    (if (isChecked) View.GONE else View.VISIBLE)
            }
            1 -> {
                activity.binding!!.newRoomMaximumInstanceTimeInputLayout.visibility =
                    (if (isChecked) View.GONE else View.VISIBLE)
            }
            else -> {
                activity.binding!!.newRoomPrivateOptionsLayout.visibility =
                    (if (isChecked) View.VISIBLE else View.GONE)
                // A new code replaces any edited one each time the switch is turned on, while
                // turning it off leaves the text as it is.
                if (isChecked) {
                    val binding = activity.binding!!
                    // Random 8-character code from letters and digits.
                    val random = SecureRandom().asKotlinRandom()
                    // Each of the 8 characters is drawn independently from 62 symbols, using a
                    // SecureRandom source.
                    val code = (1..8)
                        .map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".random(random) }
                        .joinToString("")
                    binding.newRoomPrivateCodeInput.setText(code)
                }
            }
        }
    }
}
