/*
 * Handles the new-room screen's buttons, with action choosing what happens: go back, show a
 * dialog, refresh the view model, open the wallet screen, or validate the form and create the
 * room. The form path reads every field from the activity's binding. It stops at the first failing
 * check with an error snackbar, and otherwise turns the inputs into the arguments of
 * viewModel.createRoom. binding must be set before any click that reaches it, because each access
 * asserts that it is non-null.
 */
package ua

import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.rooms.create.NewRoomActivity
import app.common.ViewUtils
import app.common.startActivityWithLocaleAnimation
import app.base.MessageType

/** Click handler for the new-room screen; [action] selects which button was pressed. */
class NewRoomClickListener(
    private val activity: NewRoomActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // Inflates the dialog layout and verifies its buttons the way a view binding does.
                val layoutView = activity.layoutInflater.inflate(2131558642, null, false)
                // missingId always holds the ID being checked next, so when a lookup fails it
                // names the first absent button; the four IDs are tested in a fixed order.
                var missingId = 2131362658
                if (ViewBindings.findChildViewById<MaterialButton>(layoutView, 2131362658) != null) {
                    missingId = 2131362659
                    if (ViewBindings.findChildViewById<MaterialButton>(layoutView, 2131362659) != null) {
                        missingId = 2131362660
                        if (ViewBindings.findChildViewById<MaterialButton>(layoutView, 2131362660) != null) {
                            missingId = 2131362661
                            if (ViewBindings.findChildViewById<MaterialButton>(layoutView, 2131362661) != null) {
                                // The dialog is built only when all four buttons were found, and
                                // the cast succeeds only if the layout root is a NestedScrollView.
                                val bottomSheetDialog =
                                    MaterialAlertDialogBuilder(activity).setView(layoutView as NestedScrollView)
                                bottomSheetDialog.setCancelable(true)
                                bottomSheetDialog.create().show()
                                return
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the message reports that view's
                // resource name.
                val resourceName = layoutView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> {
                val viewModel = activity.viewModel
                // Runs in viewModelScope, so the refresh is cancelled if the view model is
                // cleared.
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
            }
            3 -> {
                // Accessing the injected navigator fails fast if injection has not run yet.
                activity.helper
                activity.startActivityWithLocaleAnimation(Intent(activity, WalletContainerActivity::class.java))
            }
            else -> {
                val name = activity.binding!!.newRoomNameInput.text.toString()
                val maxUsersText = activity.binding!!.newRoomMaximumUserInput.text.toString()
                val maxTimeText = activity.binding!!.newRoomMaximumInstanceTimeInput.text.toString()
                val isUnlimitedUsers = activity.binding!!.newRoomUnlimitedUsersSwitch.isChecked
                val isUnlimitedTime = activity.binding!!.newRoomUnlimitedInstanceTimeSwitch.isChecked
                // Checks run in this order and only the first failure is shown. The name check
                // tests length only, so a name of spaces passes.
                if (name.length == 0) {
                    ViewUtils.showSnackbar(
                        activity.binding!!.root,
                        MessageType.ERROR,
                        activity.getString(2132017690),
                        activity.getString(2132017689),
                    )
                } else if (!isUnlimitedUsers && maxUsersText.length == 0) {
                    ViewUtils.showSnackbar(
                        activity.binding!!.root,
                        MessageType.ERROR,
                        activity.getString(2132017684),
                        activity.getString(2132017683),
                    )
                } else if (!isUnlimitedTime && maxTimeText.length == 0) {
                    ViewUtils.showSnackbar(
                        activity.binding!!.root,
                        MessageType.ERROR,
                        activity.getString(2132017686),
                        activity.getString(2132017685),
                    )
                } else if (!isUnlimitedTime && maxTimeText.toInt() > 1440) {
                    // Reached for a limited time above 1440: for example "1500" fails here, while
                    // "1440" passes.
                    ViewUtils.showSnackbar(
                        activity.binding!!.root,
                        MessageType.ERROR,
                        activity.getString(2132017688),
                        activity.getString(2132017687),
                    )
                } else {
                    // A switch set to unlimited sends 0 whatever the field holds. For example,
                    // unlimited users with "25" typed in still sends 0.
                    val maxUsers = if (isUnlimitedUsers) 0 else maxUsersText.toInt()
                    val maxTime = if (isUnlimitedTime) 0 else maxTimeText.toInt()
                    val isPrivate = activity.binding!!.newRoomPrivateSwitch.isChecked
                    // code stays null for a public room. For a private room it is the field's
                    // text, which the private switch fills with a random code when turned on.
                    val code = if (isPrivate) {
                        activity.binding!!.newRoomPrivateCodeInput.text.toString()
                    } else {
                        null
                    }
                    var codeNumber: Int? = null
                    if (isPrivate) {
                        val codeNumberText = activity.binding!!.newRoomPrivateNumberInput.text.toString()
                        // In a private room an empty number field becomes 0, while a public room
                        // passes null.
                        codeNumber = if (codeNumberText.length != 0) codeNumberText.toInt() else 0
                    }
                    val isChatEnabled = activity.binding!!.newRoomChatSwitch.isChecked
                    val isMicrophoneEnabled = activity.binding!!.newRoomMicrophoneSwitch.isChecked
                    val isCameraEnabled = activity.binding!!.newRoomCameraSwitch.isChecked
                    val isScreenShareEnabled = activity.binding!!.newRoomScreenShareSwitch.isChecked
                    val isRecordingEnabled = activity.binding!!.newRoomRecordingSwitch.isChecked
                    // The arguments are positional, so their order must match createRoom's
                    // parameters.
                    activity.viewModel.createRoom(
                        name,
                        maxUsers,
                        maxTime,
                        isPrivate,
                        code,
                        codeNumber,
                        isChatEnabled,
                        isMicrophoneEnabled,
                        isCameraEnabled,
                        isScreenShareEnabled,
                        isRecordingEnabled,
                    )
                }
            }
        }
    }
}
