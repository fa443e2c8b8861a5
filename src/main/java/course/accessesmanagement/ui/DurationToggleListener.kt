/*
 * Hides the access duration field while the toggle is checked and shows it again when the toggle
 * is unchecked; both kinds behave the same way.
 */
package course.accessesmanagement.ui

import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.binding.FormBinding2

class DurationToggleListener(
    val binding: FormBinding2,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                binding.dialogAccessDurationInputLayout.isVisible = !isChecked
                // Checking also clears focus and empties the text, so no stale duration stays in
                // the hidden field; unchecking keeps whatever text is already there.
                if (isChecked) {
                    val durationInput = binding.dialogAccessDurationEditText
                    durationInput.clearFocus()
                    durationInput.setText("")
                }
            }

            else -> {
                binding.dialogAccessDurationInputLayout.isVisible = !isChecked
                if (isChecked) {
                    val durationInput = binding.dialogAccessDurationEditText
                    durationInput.clearFocus()
                    durationInput.setText("")
                }
            }
        }
    }
}
