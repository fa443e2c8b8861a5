/*
 * Writes switch changes into formViewModel's form state, and the action code picks the field.
 * Actions 0 and 1 send RoomDetailsFormUpdater events, which either parse the matching maximum from
 * its input or reset it to 0. Actions 2 to 6 and the default each set one boolean form flag
 * through update with a copy.
 */
package app.rooms.ui

import android.widget.CompoundButton
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

/**
 * Checked-change listener shared by the switches of the room details form; [action]
 * selects which form field the switch writes. Changes made while the form is being
 * filled from existing data are ignored.
 */
class RoomDetailsSwitchListener(
    val fragment: RoomDetailsOperatorFragment,
    val action: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> {
                // The isUpdatingForm check is repeated in every branch, so no branch touches views
                // or state while it is set.
                if (fragment.isUpdatingForm) return
                // This is inverted: unchecked shows the view (0, View.VISIBLE) and checked hides
                // it (8, View.GONE).
                fragment.binding.sessionSwitch.visibility = if (!isChecked) 0 else 8
                // isChecked becomes the updater's toggled flag. Checked stores 0, and unchecked
                // parses the maxInstructors text, so "12" gives 12 and "abc" gives 0.
                fragment.formViewModel.sendEvent(RoomDetailsFormUpdater(0, fragment, isChecked))
            }
            1 -> {
                if (fragment.isUpdatingForm) return
                fragment.binding.roomSwitch.visibility = if (!isChecked) 0 else 8
                fragment.formViewModel.sendEvent(RoomDetailsFormUpdater(1, fragment, isChecked))
            }
            2 -> {
                if (fragment.isUpdatingForm) return
                // Unlike actions 0 and 1, visibility follows the switch directly: checked shows
                // it.
                fragment.binding.optionSwitch.visibility = if (isChecked) 0 else 8
                fragment.formViewModel.update { copy(isLinksVisible = isChecked) }
            }
            3 -> {
                if (fragment.isUpdatingForm) return
                fragment.formViewModel.update { copy(isPasswordProtected = isChecked) }
            }
            4 -> {
                if (fragment.isUpdatingForm) return
                fragment.formViewModel.update { copy(isLocked = isChecked) }
            }
            5 -> {
                if (fragment.isUpdatingForm) return
                fragment.formViewModel.update { copy(isSystemTemporary = isChecked) }
            }
            6 -> {
                if (fragment.isUpdatingForm) return
                fragment.formViewModel.update { copy(isAdHoc = isChecked) }
            }
            else -> {
                if (fragment.isUpdatingForm) return
                // Every action code above 6 writes isApprovalRequired.
                fragment.formViewModel.update { copy(isApprovalRequired = isChecked) }
            }
        }
    }
}
