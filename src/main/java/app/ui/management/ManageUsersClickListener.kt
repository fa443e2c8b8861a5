/*
 * Handles the users-management screen's buttons. The action code chosen at construction decides
 * whether a click navigates to user registration, opens a sort dialog, shows a hint sheet, shows a
 * single-choice sort list, or opens the add-holder-package sheet, each through the fragment passed
 * in.
 */
package app.ui.management

import android.view.View
import app.databinding.BottomSheetAddHolderPackageButtonBinding
import app.databinding.BottomSheetSediHintBinding
import app.databinding.BottomSheetUsersSortBinding
import app.ui.SortItem
import app.ui.management.UsersSortClickListener as ActionClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.usersManagement.ManageUsersFragment

class ManageUsersClickListener(private val fragment: ManageUsersFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.navigateWithTransition2(R.id.action_manageUsersFragment_to_userRegistrationFragment)
            1 -> {
                val bindingSort = BottomSheetUsersSortBinding.inflate(fragment.layoutInflater)
                val dialogSort = MaterialAlertDialogBuilder(fragment.requireContext()).setView(bindingSort.root).setCancelable(true).create()
                dialogSort.show()
                bindingSort.canceTxtv.setOnClickListener(DialogClickListener(dialogSort, 0))
                // Within this file ActionClickListener is the import alias of
                // UsersSortClickListener, not the same-package class of that name.
                bindingSort.userNewestTxtv.setOnClickListener(ActionClickListener(0, fragment, dialogSort))
                // Code 4 has no branch of its own, so this option runs the else branch.
                bindingSort.userOldestTxtv.setOnClickListener(ManageUsersClickListener(fragment, 4))
            }
            2 -> {
                val bindingSedi = BottomSheetSediHintBinding.inflate(fragment.layoutInflater)
                // Both callbacks given to createDialog2 are empty.
                fragment.createDialog2(bindingSedi.root, {}, {})
            }
            // Each pair maps a sort key to a string resource whose label is resolved on click; the
            // chosen position and value go to onUserSortSelected.
            3 -> fragment.showSingleChoiceDialog2(
                listOf(
                    Pair("newest_user", R.string.user_newest_sort_item),
                    Pair("oldest_user", R.string.user_oldest_sort_item),
                    Pair("most_attendance_time", R.string.most_attendance_time_sort_item),
                    Pair("user_name", R.string.user_name_sort_item)
                ).map { SortItem(it.first, fragment.getString(it.second)) },
                null
            ) { position, value ->
                fragment.onUserSortSelected(position, value)
            }
            else -> {
                fragment.createDialog(BottomSheetAddHolderPackageButtonBinding.inflate(fragment.layoutInflater))
            }
        }
    }
}
