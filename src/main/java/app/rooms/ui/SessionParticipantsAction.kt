/*
 * Supplies the participants screen's no-argument actions, chosen by kindId. Kind 0 reports whether
 * the view model is loading, and kind 1 starts loading the next page. Kind 2 opens the sort
 * dialog, and any other kind opens the role-filter balloon. Every kind except 0 returns Unit.
 */
package app.rooms.ui

import app.download.DownloadHelper
import app.model.UserRole
import app.ui.SortItem
import com.skydoves.balloon.c_2
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

class SessionParticipantsAction(val v: SessionParticipantsFragment, val kindId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kindId) {
            0 -> {
                return v.participantsViewModel.isLoading.value
            }
            1 -> {
                val vm = v.participantsViewModel
                // Runs only when a further page exists and no load is in progress, and both
                // queryText and codeText are non-empty.
                if (vm.hasMore && !vm.loadingFlag.value) {
                    if (vm.queryText.isNullOrEmpty() || vm.codeText.isNullOrEmpty()) return Unit
                    // The load runs in the view model's scope, so it outlives this call and is
                    // cancelled when the view model is cleared.
                    vm.viewModelScope.launch(block = SetLoadingFlagCoroutine(vm))
                }
            }
            2 -> {
                // Each option pairs an API sort key with its label. The current sort's id
                // preselects the matching option, and ServiceConnectionHolder kind 0 is passed as
                // the callback.
                val options = listOf(
                    SortItem("-first_join_time", v.getString(R.string.latest_join)),
                    SortItem("first_join_time", v.getString(R.string.earliest_join)),
                    SortItem("name", v.getString(R.string.name_a_z)),
                )
                v.showSingleChoiceDialog(
                    options = options,
                    selectedValue = v.participantsViewModel.firstJoinSortFlow.value.id,
                    callback = ServiceConnectionHolder(0, v),
                )
            }
            else -> {
                val balloonBinding = DownloadHelper.inflateRadioBinding(v.layoutInflater).apply {
                    // The radio matching the selected role is checked before the balloon is shown;
                    // roles other than the three named ones and GUEST fall back to the default
                    // radio.
                    when (v.participantsViewModel.selectedRole) {
                        UserRole.SUPERUSER -> firstRadio.isChecked = true
                        UserRole.SUPERADMIN -> secondRadio.isChecked = true
                        UserRole.ADMIN -> thirdRadio.isChecked = true
                        // no option is checked for this role
                        UserRole.GUEST -> {}
                        else -> defaultRadio.isChecked = true
                    }
                }
                v.showRoleBalloon(
                    anchor = balloonBinding.root,
                    balloon = c_2(2, balloonBinding, v),
                    listener = ParticipantCallbacks(v, 3),
                )
            }
        }
        return Unit
    }
}
