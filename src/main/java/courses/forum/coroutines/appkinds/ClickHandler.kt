/*
 * Serves the clicks of many screens from one listener class. The numeric type picks a branch, and
 * that branch casts target to the screen or holder it needs. It then either presses back through
 * that activity's dispatcher, asks a view model to load or refresh, or checks form input before
 * acting. The handler keeps no state beyond type and target; each branch reads the target's view
 * model, binding or adapter position at click time. Type 2, negatives, and types 17 and up have no
 * branch of their own and reach the last one, so their target must be a
 * ManageRoomsContainerActivity.
 */
package courses.forum.coroutines.appkinds

import courses.forum.coroutines.*
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import actions.DeferredAction
import app.base.MessageType
import app.base.SuccessState
import app.ui.binding.ConstraintFormBinding
import app.ui.binding.RegistrationDetailsBinding
import app.checkout.CheckoutFragment
import app.checkout.CheckoutUiModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.lesson.ui.ChapterViewHolder
import app.lesson.ui.LessonFragment
import listeners.DialogClickListener
import net.ralterex.medad.auth.AuthContainerActivity
import app.profile.SectionAdapter
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment
import net.ralterex.medad.my_danees.user_profile.UserProfileContainerActivity
import net.ralterex.medad.auth.PhoneAuthFragment
import net.ralterex.medad.auth.RegistrationDetailsFragment
import net.ralterex.medad.courses.course.forum.ForumContainerActivity
import net.ralterex.medad.courses.course.forum.ForumFragment
import net.ralterex.medad.courses.course.tabs.about.TeacherInfoActivity
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.rooms.entry.RoomDetailsFragment
import net.ralterex.medad.rooms.rooms_management.ManageRoomsContainerActivity
import popups.ForumDialogBinding
import app.rooms.ui.RoomEntryViewHolder
import app.common.AppUtils.showBindingDialog
import app.common.showSnackbar
import validation.isSixDigitLongDigits
import androidx.viewbinding.ViewBindings

// The kinds of courses.forum.coroutines.ClickHandler whose screens are in the build (the profile screens' 4-6 and the room tabs' 17-18 are not); same numbers, same targets.
/**
 * Dispatches on type, and target must be the class that type expects or the cast throws
 * ClassCastException; any type above 18 falls to the last branch.
 */
class ClickHandler(val type: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view is never read; the outcome depends only on type, target and the target's
     * state at the moment of the click.
     */
    override fun onClick(v: View?) {
        when (type) {
            // The back branches (0, 3, 6, 10, 12 and the last) go through onBackPressedDispatcher,
            // so callbacks registered on that activity run before its default back handling.
            0 -> {
                (target as ForumContainerActivity).onBackPressedDispatcher.onBackPressed()
            }
            // Each click inflates and shows a new dialog, so two quick clicks open two dialogs.
            1 -> {
                val fragment = target as ForumFragment
                val dialogBinding = ForumDialogBinding.inflate(fragment.layoutInflater)
                val dialog = showBindingDialog(fragment.requireContext(), dialogBinding, true)
                // The listener gets this dialog instance and the code 23; what that code triggers
                // is decided inside DialogClickListener.
                dialogBinding.button.setOnClickListener(DialogClickListener(dialog, 23))
            }
            3 -> {
                (target as TeacherInfoActivity).onBackPressedDispatcher.onBackPressed()
            }
            4 -> {
                // The active devices list's retry: loads the devices again.
                (target as ActiveDevicesFragment).viewModel.load()
            }
            5 -> {
                // The devices section's action (sign out the other devices).
                (target as SectionAdapter).handleAction()
            }
            6 -> {
                (target as UserProfileContainerActivity).onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                val mTarget = target as ChapterViewHolder
                // A position of -1 means the holder has no usable position, so the toggle is
                // skipped rather than passed -1.
                if (mTarget.bindingAdapterPosition != -1) {
                    mTarget.onToggle(mTarget.bindingAdapterPosition)
                }
            }
            8 -> {
                val mTarget = target as LessonFragment
                // Nothing is refreshed while the search key is null.
                mTarget.viewModel.hashId.value?.let {
                    // The key is read from viewModel but the refresh runs on contentViewModel, so
                    // both of the fragment's view models are touched on every click.
                    mTarget.contentViewModel.handleRefresh(it)
                }
            }
            9 -> {
                (target as TransactionHistoryFragment).viewModel.reload()
            }
            10 -> {
                (target as WalletContainerActivity).onBackPressedDispatcher.onBackPressed()
            }
            11 -> {
                val viewModel = (target as CheckoutFragment).viewModel
                // The state is read once, at click time; a success state that arrives later needs
                // another click.
                val state = viewModel.mutableState.value
                // The refresh only runs from a success state, whose data is cast to
                // CheckoutUiModel; loading or error states leave the click doing nothing.
                if (state is SuccessState<*>) {
                    // The data is cast without a check, so a success state carrying any other type
                    // throws ClassCastException.
                    viewModel.handleRefresh(state.data as CheckoutUiModel)
                }
            }
            12 -> {
                (target as AuthContainerActivity).onBackPressedDispatcher.onBackPressed()
            }
            13 -> {
                val mTarget = target as PhoneAuthFragment
                (mTarget.binding as ConstraintFormBinding).apply {
                    // The text is taken as typed, with no trimming, so a code made only of spaces
                    // is not empty and goes on to the six-digit check.
                    val tempCode = secondInput.text.toString()
                    // An empty code and a code that fails the six-digit check each show their own
                    // error snackbar; only a valid code opens the dialog.
                    if (tempCode.isEmpty()) {
                        root.showSnackbar(MessageType.ERROR, mTarget.getString(2132017698), mTarget.getString(2132017635))
                    } else if (tempCode.isSixDigitLongDigits()) {
                        // The action is made before the dialog views are looked up; if a view is
                        // missing and the throw below runs, the action is never invoked.
                        val confirmAction = DeferredAction(21, mTarget, tempCode)
                        // Inflated with no parent and not attached; the dialog gets this view
                        // later through setView, after its root is cast to LinearLayout.
                        val dialogView = mTarget.layoutInflater.inflate(2131558622, null, false)
                        // Bind the dialog's views, remembering the id of the first one that is missing
                        var missingId = 2131362585
                        // The dialog layout is checked one view at a time; missingId always holds
                        // the id of the view being looked up, so the exception names the first one
                        // absent.
                        val firstButton = ViewBindings.findChildViewById<View>(dialogView, 2131362585) as MaterialButton?
                        if (firstButton != null) {
                            missingId = 2131362586
                            val codeText = ViewBindings.findChildViewById<View>(dialogView, 2131362586) as TextView?
                            if (codeText != null) {
                                missingId = 2131362587
                                val secondButton = ViewBindings.findChildViewById<View>(dialogView, 2131362587) as MaterialButton?
                                if (secondButton != null) {
                                    missingId = 2131362588
                                    if ((ViewBindings.findChildViewById<View>(dialogView, 2131362588) as TextView?) != null) {
                                        // The cast throws ClassCastException if the layout's root
                                        // is not a LinearLayout.
                                        val layout = dialogView as LinearLayout
                                        val dialog = MaterialAlertDialogBuilder(mTarget.requireContext())
                                            .setView(layout)
                                            .setCancelable(true)
                                            .create()
                                        // The text and listeners are set after show, but they go
                                        // on views the dialog already holds, so they apply to the
                                        // dialog on screen.
                                        dialog.show()
                                        // The confirmation text joins both inputs directly with no
                                        // separator, so "98" and "123456" show as "98123456".
                                        codeText.text = "${firstInput.text}${secondInput.text}"
                                        // The confirm button gets the deferred action holding the
                                        // code read before the dialog opened, so later edits to
                                        // the field do not change what is submitted.
                                        secondButton.setOnClickListener { dialog.dismiss(); confirmAction() }
                                        // This button hands the same dialog to DialogClickListener
                                        // with code 28, not the 23 of the forum dialog; its effect
                                        // is decided in that listener.
                                        firstButton.setOnClickListener(DialogClickListener(dialog, 28))
                                        // Returning here skips the throw below, which runs only
                                        // when some required view was not found.
                                        return
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup above returned null. For example, if the
                        // first button is found but the code text is absent, missingId holds the
                        // second id and the message names that view.
                        val resourceName = dialogView.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    } else {
                        // A code that is not empty but fails isSixDigitLongDigits gets a different
                        // pair of strings from the empty case.
                        root.showSnackbar(MessageType.ERROR, mTarget.getString(2132017697), mTarget.getString(2132017646))
                    }
                }
            }
            14 -> {
                // The fragment's binding is cast to RegistrationDetailsBinding; apply makes its
                // firstInput, secondInput, checkBox and root the receivers used below.
                val mTarget = target as RegistrationDetailsFragment
                (mTarget.binding as RegistrationDetailsBinding).apply {
                    val firstValue = firstInput.text.toString()
                    val secondValue = secondInput.text.toString()
                    // The first field is required and checked before the checkbox, so only one
                    // error shows per click.
                    if (firstValue.isEmpty()) {
                        root.showSnackbar(MessageType.ERROR, mTarget.getString(2132017671), mTarget.getString(2132017670))
                    } else if (!checkBox.isChecked) {
                        // The checkbox error stays shown after this click; it is not cleared here.
                        checkBox.setErrorShown(true)
                        root.showSnackbar(MessageType.ERROR, mTarget.getString(2132017699), mTarget.getString(2132017700))
                    } else {
                        val viewModel = mTarget.viewModel
                        // A blank second field is sent as null rather than an empty string.
                        val optionalValue = if (secondValue.isEmpty()) null else secondValue
                        // The token comes from the fragment's args, not from the form, and
                        // register runs only after both checks have passed.
                        viewModel.register(mTarget.args.token, firstValue, optionalValue)
                    }
                }
            }
            // Loads the room's sessions through the fragment's view model, with no guard before
            // the call.
            15 -> {
                (target as RoomDetailsFragment).viewModel.load_sessions()
            }
            // Calls the holder's onEnterRoomClick lambda directly; unlike type 7, no adapter
            // position is checked.
            16 -> {
                (target as RoomEntryViewHolder).onEnterRoomClick.invoke()
            }
            else -> {
                (target as ManageRoomsContainerActivity).onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
