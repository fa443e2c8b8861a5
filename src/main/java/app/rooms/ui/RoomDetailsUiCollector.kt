/*
 * Renders values from several flows onto the fragment's view binding. One collector class serves
 * every flow, and the integer kind chosen at construction decides how emit casts and handles each
 * untyped value. Kind 0 switches loading, success and error views and fills the form from a loaded
 * RoomDetails, raising fragment.isPopulating while it writes. Kinds 1 and 2 react to AccessEvent
 * values with snackbars, finishing the activity or opening a session, and kinds 3 and 4 swap
 * button icons for progress. Any other kind treats the value as a Boolean that shows or hides the
 * save button.
 */
package app.rooms.ui

import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.rooms.ui.RoomUiState as AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.rooms.ui.AnySuccessState as SuccessState
import app.common.ViewUtils
import app.views.ViewFinder
import app.model.ParticipantRole
import app.model.RoomDetails
import app.model.RoomType
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.result.SnackKind
import app.utils.ClipboardUtils
import app.result.ShowSuccessSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

/**
 * The kind should be one of the companion constants; any other number, such as 5, falls to the
 * last branch and casts its value to Boolean.
 */
class RoomDetailsUiCollector(
    private val fragment: RoomDetailsOperatorFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Each branch casts the value with a hard cast, so a value of the wrong type for this kind
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            KIND_ROOM_DETAILS -> {
                val s = value as AppBaseModel
                // An EmptyState leaves all three flags false, so titles and labels stay visible
                // while inputs, icons and skeletons hide.
                val loading = s is LoadingState; val success = s is SuccessState; val error = s is ErrorState
                // The room is null unless the state is a success, and a success whose model is a
                // non-null non-RoomDetails object throws here.
                val room = (s as? SuccessState)?.model as RoomDetails?
                val isScheduled = room?.type == RoomType.SCHEDULED
                // Throws if the fragment's binding is null when a value arrives.
                val b = fragment.binding!!
                b.errorState.root.isVisible = error
                // Example: loading shows the card, success with a SCHEDULED room hides it, and
                // success with any other type shows it.
                b.sessionConfigCard.isVisible = (loading || (success && !isScheduled))
                b.roomStatisticsCard.isVisible = (loading || (success && !isScheduled))
                b.sessionStartShimmer.isVisible = success && !isScheduled
                b.sessionStartSkeleton.isVisible = loading
                b.storedWallet.isVisible = success
                b.storedWalletSkeleton.isVisible = loading
                b.roomTitleLayout.isVisible = !error
                b.roomTitleLabel.isVisible = !error
                b.createdAtInput.isVisible = success
                b.capacitySkeleton.isVisible = loading
                // Keeps its place in the layout while hidden
                b.sessionCountInput.isInvisible = !success
                b.sessionCountLabel.isVisible = !error
                b.sessionCountPlaceholder.isVisible = loading
                b.sessionCountIcon.isVisible = success
                b.sessionCountSkeleton.isVisible = loading
                b.totalSessionTimeLabel.isVisible = !error
                b.totalSessionTimeInput.isVisible = success
                b.totalSessionTimePlaceholder.isVisible = loading
                b.totalSessionTimeIcon.isVisible = success
                b.createdAtSkeleton.isVisible = loading
                b.totalUsersTimeLabel.isVisible = !error
                b.totalUsersTimeInput.isVisible = success
                b.totalUsersTimePlaceholder.isVisible = loading
                b.totalUsersTimeIcon.isVisible = success
                b.totalSessionTimeSkeleton.isVisible = loading
                // Skeleton start and stop run on every emission, so they stay in step with the
                // visibility set above.
                if (loading) {
                    b.storedWalletSkeleton.showSkeleton(); b.capacitySkeleton.showSkeleton()
                    b.sessionCountSkeleton.showSkeleton(); b.createdAtSkeleton.showSkeleton()
                    b.totalSessionTimeSkeleton.showSkeleton(); b.sessionStartSkeleton.showSkeleton()
                } else {
                    b.storedWalletSkeleton.hideSkeleton(); b.capacitySkeleton.hideSkeleton()
                    b.sessionCountSkeleton.hideSkeleton(); b.createdAtSkeleton.hideSkeleton()
                    b.totalSessionTimeSkeleton.hideSkeleton(); b.sessionStartSkeleton.hideSkeleton()
                }
                if (room != null) {
                    // Set while the form is filled from the loaded room
                    fragment.isPopulating = true
                    // The finally block resets isPopulating even when a lookup or setter below
                    // throws.
                    try {
                        // The role is read once per emission, so a later role change does not
                        // update fetchError until the next room state arrives.
                        val currentRole = fragment.parentViewModel.roleFlow.value
                        b.fetchError.isVisible = currentRole == ParticipantRole.OWNER && room.type != RoomType.SCHEDULED
                        b.inviteUrlLayout.isVisible = room.type != RoomType.SCHEDULED
                        b.roomTitleInput.setText(room.title)
                        // This shadows the outer state s for the rest of the block.
                        val s = room.settings
                        // A capacity of 0 means unlimited: the box is checked, the edit layout
                        // hidden and the input cleared, while 25 leaves it unchecked with "25"
                        // shown.
                        val unlimitedCap = s.capacity == 0
                        b.capacityUnlimited.isChecked = unlimitedCap
                        b.capacityEditLayout.isVisible = !unlimitedCap
                        b.capacityInput.setText(if (!unlimitedCap) s.capacity.toString() else "")
                        // The session time limit follows the same rule, with 0 meaning unlimited.
                        val unlimitedTime = s.sessionTimeLimit == 0
                        b.sessionTimeLimitUnlimited.isChecked = unlimitedTime
                        b.sessionTimeLimitLayout.isVisible = !unlimitedTime
                        b.sessionTimeLimitInput.setText(if (!unlimitedTime) s.sessionTimeLimit.toString() else "")
                        b.allowGuestsCheckbox.isChecked = s.allowGuests
                        b.guestFieldsContainer.isVisible = s.allowGuests
                        // Guest fields are only written when guests are allowed, so otherwise the
                        // hidden fields keep their earlier text; a guestLimit of 0 shows as empty.
                        if (s.allowGuests) {
                            b.guestLimitInput.setText(if (s.guestLimit == 0) "" else s.guestLimit.toString())
                            b.guestPasswordInput.setText(s.guestPassword)
                        }
                        b.adminMustJoinFirstCheckbox.isChecked = s.adminMustJoinFirst
                        b.enableWaitingRoomCheckbox.isChecked = s.enableWaitingRoom
                        b.cloudRecording.isChecked = s.enableCloudRecording
                        b.userRecording.isChecked = s.allowUserRecording
                        b.watermarkEnable.isChecked = s.enableWatermark
                        val statusMap = fragment.availableStatuses.value
                        // A status missing from the available-status map shows the ended-status
                        // string.
                        val statusText = statusMap[room.status] ?: fragment.getString(net.ralterex.medad.R.string.final_room_status_ended)
                        b.statusEditText.setText(statusText, false)
                        b.storedWallet.text = room.usersCount.toString()
                        b.createdAtInput.text = ViewFinder.formatDate(fragment.requireContext(), room.createdAt, SnackKind.SECOND)
                        b.sessionCountInput.text = room.sessionsCount.toString()
                        b.totalSessionTimeInput.text = ClipboardUtils.formatDuration(room.totalSessionsDuration)
                        b.totalUsersTimeInput.text = ClipboardUtils.formatDuration(room.totalUsersDuration)
                    } finally { fragment.isPopulating = false }
                } else if (error) {
                    (b.errorState.errorMessageText as TextView).text = (s as ErrorState).error.message
                } else if (!loading && s !is EmptyState) {
                    // This is reached by any other non-loading state, for example a success whose
                    // model is null.
                    throw NoWhenBranchMatchedException()
                }
            }
            // ShowErrorSnack shows its own message, DevicePlatform finishes the host activity,
            // ShowSuccessSnack shows the fixed saved message, and other events are ignored.
            KIND_DISMISS -> {
                val ev = value as AccessEvent
                if (ev is ShowErrorSnack) {
                    val b = fragment.binding!!
                    ViewUtils.showSnackbar(b.root, MessageType.ERROR, ev.message, null)
                } else if (ev is DevicePlatform) {
                    fragment.requireActivity().finish()
                } else if (ev is ShowSuccessSnack) {
                    val b = fragment.binding!!
                    ViewUtils.showSnackbar(b.root, MessageType.SUCCESS, fragment.getString(net.ralterex.medad.R.string.msg_saved), null)
                }
            }
            // Error events show a snackbar. A NavigateToMeetEvent opens the session only when its
            // URL is non-empty and otherwise shows an invalid-URL error.
            KIND_OPEN_MEET -> {
                val ev = value as AccessEvent
                if (ev is ShowErrorSnack) {
                    val b = fragment.binding!!
                    ViewUtils.showSnackbar(b.root, MessageType.ERROR, ev.message, null)
                } else if (ev is NavigateToMeetEvent) {
                    val url = ev.url
                    // The watermark text is passed only when the event enables it, and null
                    // otherwise.
                    val watermark = if (ev.enableWatermark) ev.watermarkText else null
                    if (url.isNotEmpty()) {
                        fragment.presenter.openSession(fragment.requireContext(), url, watermark)
                    } else {
                        val b = fragment.binding!!
                        ViewUtils.showSnackbar(b.root, MessageType.ERROR, fragment.getString(net.ralterex.medad.R.string.err_invalid_url), fragment.getString(net.ralterex.medad.R.string.msg_loading_order))
                    }
                }
            }
            // While loading, the save button is disabled and shows a new spinning progress
            // drawable. Any other state re-enables it and restores the check icon, falling back to
            // ic_copy if that lookup returns null.
            KIND_REGEN_BTN -> {
                val s = value as AppBaseModel
                val b = fragment.binding!!
                val btn = b.roomDetailsSaveFab
                val loading = s is LoadingState
                val iconCheck = fragment.requireContext().getDrawable(net.ralterex.medad.R.drawable.baseline_check_24)
                if (loading) {
                    btn.isEnabled = false
                    val d = CircularProgressDrawable(btn.context)
                    // Stroke width and centre radius are given in pixels.
                    d.setStrokeWidth(8f); d.setCenterRadius(30f)
                    d.setColorSchemeColors(btn.context.getColor(net.ralterex.medad.R.color.app_icon_tint))
                    d.start()
                    btn.setImageDrawable(d)
                } else {
                    btn.isEnabled = true
                    btn.setImageDrawable(iconCheck ?: btn.context.getDrawable(net.ralterex.medad.R.drawable.ic_copy))
                }
            }
            // The open button's loading look is delegated to ViewUtils.setButtonLoading, with
            // copy_icon passed as the drawable.
            KIND_REGEN_ROLES -> {
                val s = value as AppBaseModel
                val btn = fragment.binding!!.roomDetailsOpenBtn
                ViewUtils.setButtonLoading(btn, s is LoadingState, fragment.requireContext().getDrawable(net.ralterex.medad.R.drawable.copy_icon))
            }
            else -> {
                // This branch serves every kind outside 0 to 4, and the value must be a Boolean.
                val enabled = value as Boolean
                val b = fragment.binding!!
                b.roomDetailsSaveFab.isVisible = enabled
            }
        }
    }

    /**
     * The load action passes KIND_ROOM_DETAILS and the refresh action passes KIND_DISMISS.
     */
    companion object {
        const val KIND_ROOM_DETAILS = 0
        const val KIND_DISMISS = 1
        const val KIND_OPEN_MEET = 2
        const val KIND_REGEN_BTN = 3
        const val KIND_REGEN_ROLES = 4
    }
}
