/*
 * Handles clicks on the user-rooms screen, with the action fixed by the id passed at construction.
 * Ids 0 and 1 open dialogs via createDialog. Id 2 opens a content dialog holding start and end
 * buttons, and each button gets its own date-picker listener. Any other id opens a single-choice
 * sorting dialog whose selection goes to a DispatchingLambda bound to the fragment.
 */
package app.ui.management

import android.view.View
import app.actions.appkinds.DispatchingLambda
import app.actions.appkinds.MultiCaseFunction2
import app.actions.MultiCaseFunction3
import app.download.ButtonRowBinding
import app.storage.appkinds.CacheHelper
import app.ui.adapter2.SimpleItemBinding
import app.ui.SortItem
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.usersManagement.UserRoomsFragment

class UserRoomsClickListener(private val fragment: UserRoomsFragment, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val openUrlLayout =
                    CacheHelper.inflateButtonBinding(fragment.layoutInflater)
                // Ids 0 and 1 here match ids 2 and 3 of the user-details listener, including
                // dialog ids 6 and 4.
                fragment.createDialog(openUrlLayout, id = 6)
            }

            1 -> {
                val reportLayout =
                    SimpleItemBinding.inflate(fragment.layoutInflater)
                fragment.createDialog(reportLayout, id = 4)
            }

            2 -> {
                val buttonBinding = ButtonRowBinding.inflate(fragment.layoutInflater)
                fragment.showContentDialog(
                    buttonBinding.root, MultiCaseFunction2(2),
                    MultiCaseFunction3(2)
                )

                // Position 0 marks the start button and position 1 the end button; the date-picker
                // listener branches on that value.
                buttonBinding.startButton.setOnClickListener(
                    UserRoomsDatePickerListener(fragment, buttonBinding, 0)
                )
                buttonBinding.endButton.setOnClickListener(
                    UserRoomsDatePickerListener(fragment, buttonBinding, 1)
                )
            }

            else -> {
                // Each option pairs a key with a string resource id, and list order sets display
                // order. The keys become SortItem ids, and the resources are resolved to localized
                // labels at click time.
                val sortingOptions = listOf<Pair<String, Int>>(
                    Pair("newest_joined", R.string.newest_joined), Pair("oldest_joined", R.string.oldest_joined),
                    Pair("most_attendance_time", R.string.most_attendance_time), Pair("alphabetical_title", R.string.alphabetical_title)
                )
                // The second argument is null, and the selected item is handed to
                // DispatchingLambda with case 2.
                fragment.showSingleChoiceDialog(
                    sortingOptions.map { SortItem(it.first, fragment.getString(it.second)) },
                    null,
                    DispatchingLambda(2, fragment)
                )
            }
        }
    }
}
