/*
 * Routes clicks on the room details screen to navigation, tooltips, clipboard copy, session
 * deletion or participant creation, chosen by the action code fixed when the listener is built.
 * The session-dependent actions first read operatorViewModel.selectedSession and do nothing while
 * it is null. Participant creation also needs a non-blank name in formViewModel's form state, and
 * shows an error snackbar otherwise.
 */
package app.rooms.ui

import android.view.View
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation
import app.base.MessageType
import app.common.ViewUtils
import app.common.AppUtils
import app.utils.ClipboardUtils
import app.ui.NavigationUtils
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

/**
 * Click listener shared by the buttons of the room details screen; [action] selects
 * which button it serves. Any action without its own branch goes back.
 */
class RoomDetailsClickListener(
    val fragment: RoomDetailsOperatorFragment,
    val action: Int
) : View.OnClickListener {

    /**
     * These are the action codes a caller passes in. Each value from 0 to 8 has its own branch in
     * onClick, and a code such as 9 reaches the back handling.
     */
    companion object {
        private const val UPDATE_SESSION_SELECTION = 0
        private const val UP_NAV = 1
        private const val RIGHT_NAV = 2
        private const val SESSION_AVATAR_TOOLTIP = 3
        private const val SELECTED_TOOLTIP = 4
        private const val NEW_SESSION_TOOLTIP = 5
        private const val COPY_SESSION_LINK = 6
        private const val DELETE_SESSION = 7
        private const val CREATE_PARTICIPANT = 8
    }

    override fun onClick(view: View?) {
        when (action) {
            UPDATE_SESSION_SELECTION -> {
                // With no selected session the click is dropped; the same guard comes before copy,
                // delete and create.
                fragment.operatorViewModel.selectedSession.value?.let { selectedSession ->
                    fragment.operatorViewModel.updateSessionSelection(selectedSession)
                }
            }
            UP_NAV -> {
                // Both navigation branches pass no argument bundle, and the trailing 30 is passed
                // on as it stands.
                NavigationUtils.navigate(fragment, R.id.action_specificRoomFragment_to_upNavBottomSheetFragment, null, 30)
            }
            RIGHT_NAV -> {
                NavigationUtils.navigate(fragment, R.id.action_specificRoomFragment_to_rightNavBottomSheetFragment, null, 30)
            }
            SESSION_AVATAR_TOOLTIP -> {
                // The three tooltip branches differ only in anchor view and text; each balloon
                // opens above its anchor with a fade.
                ViewUtils.showBalloon(fragment.binding.sessionAvatar, fragment.getString(R.string.room_details_session_avatar_tooltip), BalloonAlign.TOP, BalloonAnimation.FADE)
            }
            SELECTED_TOOLTIP -> {
                ViewUtils.showBalloon(fragment.binding.sessionAvatarAlt, fragment.getString(R.string.room_details_selected_tooltip), BalloonAlign.TOP, BalloonAnimation.FADE)
            }
            NEW_SESSION_TOOLTIP -> {
                ViewUtils.showBalloon(fragment.binding.sessionBadge, fragment.getString(R.string.room_details_new_session_tooltip), BalloonAlign.TOP, BalloonAnimation.FADE)
            }
            COPY_SESSION_LINK -> {
                fragment.operatorViewModel.selectedSession.value?.let { selectedSession ->
                    val link = "https://rooms.example/sessions?id=" + selectedSession
                    // The copied text is the fixed prefix plus the selected session value, saved
                    // under the copy_label string.
                    ClipboardUtils.copy(fragment.requireContext(), link, fragment.getString(R.string.copy_label))
                }
            }
            DELETE_SESSION -> {
                fragment.operatorViewModel.selectedSession.value?.let { selectedSession ->
                    AppUtils.showConfirmDialog(fragment.requireContext(), fragment.getString(R.string.delete_session), fragment.getString(R.string.delete_session_message), null) {
                        // This runs only from the confirm dialog's callback, so deletion waits
                        // until the user accepts.
                        fragment.operatorViewModel.deleteSession(selectedSession)
                    }
                }
            }
            CREATE_PARTICIPANT -> {
                fragment.operatorViewModel.selectedSession.value?.let { selectedSession ->
                    if (!fragment.formViewModel.formState.value.name.isBlank()) {
                        fragment.formViewModel.createParticipant(selectedSession)
                    } else {
                        ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, fragment.getString(R.string.generic_error), null)
                    }
                }
            }
            else -> {
                fragment.onBackPressedForSetup()
            }
        }
    }
}
