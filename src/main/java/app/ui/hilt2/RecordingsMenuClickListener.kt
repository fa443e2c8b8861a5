/*
 * Handles clicks on the recordings screen's menu buttons, choosing the action by the kind given at
 * construction. Kind 0 navigates to the audio list and 1 opens an operations choice dialog. Kind 2
 * opens the start/end date range dialog, and any other value opens a sort dialog. Each dialog goes
 * through the fragment's own helper methods.
 */
package app.ui.hilt2

import android.view.View
import app.base.RoomActionItem
import app.download.DialogSelectStartEndDateRangeBinding
import app.ui.SortItem
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.recordingsManagement.ManageRecordingsFragment

class RecordingsMenuClickListener(
    private val fragment: ManageRecordingsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.navigateWithTransition(R.id.nav_audio_list)
            1 -> {
                val items = listOf(
                    RoomActionItem("copy_link", R.string.copy_link, R.drawable.ic_copy),
                    RoomActionItem("download", R.string.download, R.drawable.ic_download),
                    RoomActionItem("delete", R.string.delete, R.drawable.ic_delete, R.color.editTextTextColorRed, R.color.editTextTextColorRed)
                )
                // The three actions are copy link, download and delete, with delete tinted red.
                // The selection lambda is empty, so picking an item does nothing in this listener.
                fragment.showChoiceDialog(fragment.getString(R.string.op_name), items) {  }
            }
            2 -> {
                // One binding is shared by the dialog content and both date listeners, so each
                // picker's updater works on the same views that showContentDialog receives through
                // root.
                val dialogViewBinding = DialogSelectStartEndDateRangeBinding.inflate(fragment.layoutInflater)
                fragment.showContentDialog(
                    dialogViewBinding.root,
                    {}
                ) {

                }
                dialogViewBinding.btnSetStartDate.setOnClickListener(DatePickerClickListener(fragment, dialogViewBinding, 0))
                dialogViewBinding.btnSetEndDate.setOnClickListener(DatePickerClickListener(fragment, dialogViewBinding, 1))
            }
            else -> {
                val list = listOf(
                    "newest_file" to R.string.newest_file,
                    "oldest_file" to R.string.oldest_file,
                    "longest_file" to R.string.longest_file,
                    "shortest_file" to R.string.shortest_file,
                    "largest_file" to R.string.largest_file,
                    "smallest_file" to R.string.smallest_file,
                    "room_name" to R.string.room_name
                )
                // Each key stays as the item's value, and its string resource is resolved to the
                // label at this point. For example, oldest_file with R.string.oldest_file becomes
                // a SortItem whose value is oldest_file and whose label is the localized text.
                val items = list.map { (value, labelRes) -> SortItem(value, fragment.getString(labelRes)) }

                // No value is preselected; the chosen value is turned into a string and passed to
                // appendOperationStatus.
                fragment.showSingleChoiceDialog(
                    items = items,
                    selectedValue = null
                ) { value ->
                    fragment.appendOperationStatus(value.toString())
                }
            }
        }
    }


}
