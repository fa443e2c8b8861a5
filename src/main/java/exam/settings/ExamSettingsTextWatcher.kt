/*
 * After each edit, clears the error on the form's input layout, but only for kind 0; kind 1 and
 * every other kind ignore the edit.
 */
package exam.settings

import android.text.Editable
import android.text.TextWatcher
import app.binding.RadioFormBinding
import com.google.android.material.textfield.TextInputEditText
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamSettingsFragment

/**
 * Watches one input of the exam settings form (kind 0 the value, 1 the name); editing the value
 * clears the error shown on its layout.
 */
class ExamSettingsTextWatcher(
    private val input: TextInputEditText,
    private val fragment: ManageContentExamSettingsFragment,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Edits made while the input is not attached to a window are skipped, and the cast
        // requires the fragment's binding to be a RadioFormBinding.
        if (kind == 0 && input.isAttachedToWindow) {
            (fragment.binding as RadioFormBinding).inputLayout.error = null
        }
    }
}
