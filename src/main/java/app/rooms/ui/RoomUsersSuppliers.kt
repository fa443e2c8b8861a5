/*
 * Supplies the room users screen with dialogs and status values, chosen by mode. Mode 0 shows the
 * participant sort choices with the current one selected, mode 1 shows a role filter dialog made
 * of radio buttons, mode 2 returns whether more items are loading, and any other mode may start a
 * RoomJoinTask. Every mode except 2 returns Unit.
 */
package app.rooms.ui

import androidx.lifecycle.viewModelScope
import app.actions.DispatchingLambda
import app.download.RadioBinding
import app.model.ParticipantRole
import app.sort.SortOption
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class RoomUsersSuppliers(private val operator: RoomUsersFragment, private val mode: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // Each option pairs a sort code with its label; the id of the current sortState
                // value selects one, and a DispatchingLambda built with 29 is the callback.
                val options = listOf(
                    SortOption(
                        "-joined_at",
                        operator.getString(R.string.sort_room_participants_joined_at_desc),
                    ),
                    SortOption(
                        "joined_at",
                        operator.getString(R.string.sort_room_participants_joined_at_asc),
                    ),
                    SortOption(
                        "name",
                        operator.getString(R.string.sort_room_participants_name),
                    ),
                )

                val currentCode = operator.usersViewModel.sortState.value.id

                operator.showSingleChoiceDialog(
                    options = options,
                    selectedId = currentCode,
                    callback = DispatchingLambda(29, operator),
                )
            }

            1 -> {
                val binding = RadioBinding.inflate(operator.layoutInflater)
                val currentRole = operator.usersViewModel.roleFilter
                // Exactly one radio button is checked to match the current filter; null, or any
                // role other than the three listed, checks the none option.
                when (currentRole) {
                    null -> binding.noneRadio.isChecked = true
                    ParticipantRole.OWNER -> binding.ownerRadio.isChecked = true
                    ParticipantRole.PRESENTER -> binding.presenterRadio.isChecked = true
                    ParticipantRole.USER -> binding.userRadio.isChecked = true
                    else -> binding.noneRadio.isChecked = true
                }
                // RoomUsersActions mode 1 is passed last; when it is invoked with the dialog, it
                // clears the role filter, reloads and dismisses the dialog.
                operator.showContentDialog(
                    binding.root,
                    com.skydoves.balloon.c_2(1, binding, operator),
                    RoomUsersActions(operator, 1)
                )
            }

            2 -> {
                return operator.usersViewModel.isLoadingMore.value
            }

            else -> {
                // Starts the task only while idle and a code is pending
                val viewModel = operator.usersViewModel

                // Idle means both isBusy and busyState.value are false. The task is launched in
                // viewModelScope, so it belongs to the view model and not the fragment, and it is
                // cancelled when the view model is cleared.
                if (!viewModel.isBusy && !viewModel.busyState.value) {
                    val current = operator.usersViewModel

                    if (!current.isBusy && !current.busyState.value) {
                        val code = current.pendingCode

                        if (!code.isNullOrEmpty()) {
                            current.viewModelScope.launch {
                                RoomJoinTask(current).run()
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
