/*
 * Sends a click on the profile screen to one of several flows chosen by the kind fixed at
 * construction, so one listener class serves several views. The phone flow opens a bottom sheet
 * and shares mutable Ref holders between the verify listener, the cancel handler and a
 * verification coroutine, then hands that coroutine's job to the sheet's dismiss listener. The
 * avatar flow builds a choice list whose entries depend on the loaded profile. The confirm flow
 * shows a dialog and gives it to the fragment when the user confirms.
 */
package app.profile

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding2.ConfirmDialogBinding
import app.binding2.FormBinding
import app.common.ViewUtils
import app.core.navigateTo
import app.core.showBottomSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.base.RoomActionOption as DialogAction
import app.base.CustomLayout as ImageSource
import app.base.RoomActionItem
import net.ralterex.medad.core_ui.model.UiState
import app.model.ImageAvatar
import app.model.UserProfile
import app.binding.StateBinding
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

/**
 * Click handling of the profile screen:
 * 0/1: edit first/last name, 2: edit phone, 3: avatar pick/delete options,
 * 4: confirmation dialog, otherwise navigation.
 */
class ProfileClickListener(
    val fragment: UserProfileFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kinds 0 and 1 open the same edit dialog and differ only in the isPassword flag.
            0 -> fragment.showEditFieldDialog(isPassword = false)
            1 -> fragment.showEditFieldDialog(isPassword = true)
            2 -> {
                // Edit Phone
                val dialogBinding = StateBinding.inflatePhoneSheet(fragment.layoutInflater)

                val dialog = fragment.showBottomSheet(dialogBinding, 4)

                // Shared with the listeners below, which may update them
                val verifyMode = Ref.ObjectRef<VerifyMode>()
                // Verification starts in SEND_OTP mode; the Ref wrappers let the lambdas and
                // listeners below read whatever value another holder wrote last.
                verifyMode.element = VerifyMode.SEND_OTP
                val currentCountryCode = Ref.ObjectRef<String>()
                // These start empty, so pressing cancel before anything updates them passes two
                // empty strings to cancelPhoneChange.
                currentCountryCode.element = ""
                val currentPhoneNumber = Ref.ObjectRef<String>()
                currentPhoneNumber.element = ""

                // The shown text joins "+", the code and the number with no separator, so both
                // are taken from the loaded profile, which keeps them apart (code "1", number
                // "5551234"); with no profile loaded both stay empty.
                val profile = (fragment.viewModel.statusState.value as? UiState.Success<*>)?.value as? UserProfile
                val phoneNumber = profile?.phoneNumber ?: ""
                val countryCode = profile?.phoneCountryCode ?: ""

                dialogBinding.editTextPhone.setText(phoneNumber)
                // With no profile loaded, the code field shows just "+".
                dialogBinding.editTextCountryCode.setText("+$countryCode")

                ViewUtils.focusAndShowKeyboard(dialogBinding.editTextPhone)

                dialogBinding.verifyButton.setOnClickListener(
                    PhoneVerifyClickListener(
                        dialogBinding,
                        verifyMode,
                        fragment,
                        currentCountryCode,
                        currentPhoneNumber
                    )
                )

                dialogBinding.cancelButton.setOnClickListener {
                    fragment.cancelPhoneChange(currentPhoneNumber.element, currentCountryCode.element)
                }

                // The coroutine runs in the fragment's lifecycle scope while the sheet is open,
                // and it reads and writes the same verifyMode Ref as the verify button listener.
                val job = fragment.lifecycleScope.launch {
                    PhoneVerificationCoroutine(fragment, dialogBinding, verifyMode, dialog).run()
                }

                // The dismiss listener is handed the verification job, which ties the coroutine to
                // the sheet it was launched for.
                dialog.setOnDismissListener(DialogDismissListener(job, fragment, 0))
            }

            3 -> { // Avatar pick/delete
                // The pick entry always comes first. The delete entry is added only for an image
                // avatar, so an initials avatar, or a profile not yet loaded, gives a one-entry
                // list.
                val dialogActions = mutableListOf<DialogAction>(
                    ImageSource("choose_profile_image", 2131558751, AvatarActionHandler(fragment, 0))
                )

                // Check if there is an image currently (not an initials avatar)
                if (fragment.viewModel.statusState.value is UiState.Success<*>) {
                    val state = fragment.viewModel.statusState.value
                    // This generic cast is unchecked, so reading avatar throws if the Success
                    // value is not a UserProfile.
                    if ((state as UiState.Success<UserProfile>).value.avatar is ImageAvatar) {
                        dialogActions.add(
                            RoomActionItem("delete_picture", 2132017538, 2131231192, 2131099708, 2131099708)
                        )
                    }
                }
                val title = fragment.getString(2132017599)


                // A separate AvatarActionHandler of kind 1 is passed as the dialog's handler,
                // apart from the kind 0 handler inside the pick entry.
                fragment.showChoiceDialog(title, dialogActions, AvatarActionHandler(fragment, 1))

            }

            4 -> { // Confirmation dialog
                val dialogBinding = ConfirmDialogBinding.inflate(fragment.layoutInflater)

                // The dialog is cancelable, so a back press also closes it without calling
                // onConfirmDialog.
                val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                    .setView(dialogBinding.root)
                    .setCancelable(true)
                    .create()
                dialog.show()

                dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
                // Unlike cancel, this listener does not dismiss the dialog itself; it passes the
                // dialog to onConfirmDialog.
                dialogBinding.confirmButton.setOnClickListener { fragment.onConfirmDialog(dialog) }
            }

            else -> fragment.navigateTo(2131361943, null, 30)
        }
    }
}
