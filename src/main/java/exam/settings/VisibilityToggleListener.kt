/*
 * Shows or hides parts of the exam settings form when a compound button toggles: checked hides and
 * unchecked shows. actionIndex chooses the input layout (0), the cancel and reset buttons together
 * (1), or the extra button (any other index).
 */
package exam.settings

import android.view.View
import android.widget.CompoundButton
import app.binding.RadioFormBinding
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamSettingsFragment

// Kotlin class: exam.settings.VisibilityToggleListener
class VisibilityToggleListener(
    @JvmField val fragment: ManageContentExamSettingsFragment,
    @JvmField val actionIndex: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        when (actionIndex) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            0 -> (fragment.binding!! as RadioFormBinding)
                .inputLayout
                .visibility = if (isChecked) View.GONE else View.VISIBLE
            1 -> {
                (fragment.binding!! as RadioFormBinding)
                    .cancelButton
                    .visibility = if (isChecked) View.GONE else View.VISIBLE
                (fragment.binding!! as RadioFormBinding)
                    .resetButton
                    .visibility = if (isChecked) View.GONE else View.VISIBLE
            }
            else -> (fragment.binding!! as RadioFormBinding)
                .extraButton
                .visibility = if (isChecked) View.GONE else View.VISIBLE
        }
    }
}
