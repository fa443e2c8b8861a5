/*
 * Writes room form edits into the room view model's participantsState, with mode picking the
 * field: 0 title, 1 minimum seats, 2 maximum seats, 3 description, any other value duration. Each
 * branch replaces the state value with a copy that changes one field, so the other fields keep
 * their values. Every branch does nothing while operator.isRestoring is true, so text set during a
 * restore is not written back into the state.
 */
package app.rooms.ui

import android.text.Editable
import android.text.TextWatcher
import app.download.RoomDetailsFormBinding
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsTextWatcher(private val operator: RoomDetailsOperatorFragment, private val mode: Int) :
    TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                if (!operator.isRestoring) {
                    val current = operator.roomViewModel.participantsState.value
                    operator.roomViewModel.participantsState.value =
                        current.copy(title = s.toString().trim())
                }
            }

            1 -> {
                if (!operator.isRestoring) {
                    val binding = operator.binding as RoomDetailsFormBinding
                    // While the unlimited box is checked, typed text is not stored; text that does
                    // not parse as an integer, such as "12a", is stored as 0, and the maximum
                    // seats branch below follows the same rules.
                    if (!binding.unlimitedMinCheck.isChecked) {
                        val current = operator.roomViewModel.participantsState.value
                        operator.roomViewModel.participantsState.value =
                            current.copy(minSeats = s.toString().toIntOrNull() ?: 0)
                    }
                }
            }

            2 -> {
                if (!operator.isRestoring) {
                    val binding = operator.binding as RoomDetailsFormBinding
                    if (!binding.unlimitedMaxCheck.isChecked) {
                        val current = operator.roomViewModel.participantsState.value
                        operator.roomViewModel.participantsState.value =
                            current.copy(maxSeats = s.toString().toIntOrNull() ?: 0)
                    }
                }
            }

            3 -> {
                if (!operator.isRestoring) {
                    operator.roomViewModel.participantsState.value =
                        operator.roomViewModel.participantsState.value.copy(
                            description = s?.toString()?.trim()?.ifEmpty { null }
                        )
                }
            }

            else -> {
                if (!operator.isRestoring) {
                    val current = operator.roomViewModel.participantsState.value
                    operator.roomViewModel.participantsState.value =
                        current.copy(duration = s.toString().toIntOrNull() ?: 0)
                }
            }
        }
    }
}
