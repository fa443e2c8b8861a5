/*
 * Routes clicks from many screens through one View.OnClickListener, picking one action by the
 * integer type and casting target to the class that action expects. Codes 0 to 18 each have a
 * branch, and any other value goes to the ManageRoomsContainerActivity branch. A type paired with
 * the wrong kind of target fails with a ClassCastException only when the click happens, not when
 * the listener is built. Most branches hand the click to a view model, adapter or holder of the
 * target. The phone-code branch (13) checks the input, then builds and shows a confirmation dialog
 * inline.
 */
package courses.forum.coroutines

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import actions.DeferredAction
import app.base.MessageType
import app.base.SuccessState
import app.ui.binding.ConstraintFormBinding
import bindings.RegistrationFormBinding
import app.checkout.CheckoutFragment
import app.checkout.CheckoutUiModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.erfandm.persiandatepicker.datepicker.k_2
import app.lesson.ui.ChapterViewHolder
import lesson.ClickAction
import app.lesson.ui.LessonFragment
import listeners.DialogClickListener
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.auth.PhoneAuthFragment
import net.ralterex.medad.auth.RegistrationDetailsFragment
import net.ralterex.medad.courses.course.forum.ForumContainerActivity
import net.ralterex.medad.courses.course.forum.ForumFragment
import net.ralterex.medad.courses.course.tabs.about.TeacherInfoActivity
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment
import net.ralterex.medad.my_danees.user_profile.UserProfileContainerActivity
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.rooms.entry.RoomDetailsFragment
import net.ralterex.medad.rooms.entry.RoomSessionsFragment
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment
import net.ralterex.medad.rooms.rooms_management.ManageRoomsContainerActivity
import popups.ForumDialogBinding
import app.profile.SectionAdapter
import app.rooms.ui.RoomEntryViewHolder
import utils.showBindingDialog
import utils.showSnackbar
import validation.isSixDigitLongDigits
import views.findChildView

/**
 * Both fields are fixed at construction, and the cast of target happens on every click, so one
 * instance always runs the same branch against the same object.
 */
class ClickHandler(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The else branch also catches negative codes and codes above 18.
        when (type) {
            0 -> {
                (target as ForumContainerActivity).o().d()
            }
            1 -> {
                val fragment = target as ForumFragment
                val dialogBinding = ForumDialogBinding.inflate(fragment.layoutInflater)
                val dialog = showBindingDialog(fragment.requireContext(), dialogBinding, true)
                // The button's listener is handed this dialog instance with code 23, so its action
                // runs against the dialog just shown.
                dialogBinding.button.setOnClickListener(DialogClickListener(dialog, 23))
            }
            2 -> {
                val picker = target as k_2
                // The steps run in a fixed order: e1 is enabled from i0().e(), c1 is toggled, V0
                // is flipped, and only then are n0 (given c1) and m0 called.
                picker.e1.setEnabled(picker.i0().e())
                picker.c1.toggle()
                // Only 1 maps to 0, and every other value maps to 1, so a V0 of 2 becomes 1.
                picker.V0 = if (picker.V0 != 1) 1 else 0
                picker.n0(picker.c1)
                picker.m0()
            }
            3 -> {
                (target as TeacherInfoActivity).o().d()
            }
            4 -> {
                (target as ActiveDevicesFragment).viewModel.load_active_devices()
            }
            5 -> {
                (target as SectionAdapter).handleAction()
            }
            6 -> {
                (target as UserProfileContainerActivity).o().d()
            }
            7 -> {
                val mTarget = target as ChapterViewHolder
                // The guard keeps a position of -1 from reaching onToggle, and b() is read a
                // second time for the call itself.
                if (mTarget.b() != -1) {
                    mTarget.listener.onToggle(mTarget.b())
                }
            }
            8 -> {
                val mTarget = target as LessonFragment
                // When itemSearchKey holds null the click does nothing; otherwise the non-null key
                // is passed to handleRefresh.
                mTarget.viewModel.itemSearchKey.value?.let {
                    mTarget.getContentViewModel().handleRefresh(it)
                }
            }
            9 -> {
                (target as TransactionHistoryFragment).viewModel.create_new_transaction()
            }
            10 -> {
                (target as WalletContainerActivity).o().d()
            }
            11 -> {
                val viewModel = (target as CheckoutFragment).viewModel
                val state = viewModel.mutableState.value
                // Loading, error or any other non-success state is ignored, and the success data
                // must be a CheckoutUiModel or the cast throws.
                if (state is SuccessState<*>) {
                    viewModel.handleRefresh(state.data as CheckoutUiModel)
                }
            }
            12 -> {
                (target as AuthContainerActivity).o().d()
            }
            13 -> {
                val mTarget = target as PhoneAuthFragment
                (mTarget.binding as ConstraintFormBinding).apply {
                    // Only secondInput is validated, with three outcomes: empty gives one error
                    // snackbar, six digits opens the confirmation dialog, and anything else gives
                    // a different error snackbar.
                    val tempCode = secondInput.text.toString()
                    if (tempCode.isEmpty()) {
                        root.showSnackbar(MessageType.ERROR, mTarget.getString(2132017698), mTarget.getString(2132017635))
                    } else if (tempCode.isSixDigitLongDigits()) {
                        // The deferred action captures the fragment and the code before any view
                        // exists, and only the dialog's second button later receives it.
                        val confirmAction = DeferredAction(21, mTarget, tempCode)
                        val dialogView = mTarget.layoutInflater.inflate(2131558622, null, false)
                        // Bind the dialog's views, remembering the id of the first one that is missing
                        var missingId = 2131362585
                        // Each lookup runs only if the previous one found its view, and missingId
                        // is advanced just before each lookup, so after a failure it holds the id
                        // that was not found.
                        val firstButton = findChildView(2131362585, dialogView) as MaterialButton?
                        if (firstButton != null) {
                            missingId = 2131362586
                            val codeText = findChildView(2131362586, dialogView) as TextView?
                            if (codeText != null) {
                                missingId = 2131362587
                                val secondButton = findChildView(2131362587, dialogView) as MaterialButton?
                                if (secondButton != null) {
                                    missingId = 2131362588
                                    // The fourth view is only checked for presence and is not used
                                    // afterwards.
                                    if ((findChildView(2131362588, dialogView) as TextView?) != null) {
                                        // The inflated root must be a LinearLayout, or this cast
                                        // throws.
                                        val layout = dialogView as LinearLayout
                                        val dialog = MaterialAlertDialogBuilder(mTarget.requireContext())
                                            .setView(layout)
                                            .setCancelable(true)
                                            .create()
                                        dialog.show()
                                        // The text is set after show() and joins both inputs with
                                        // no separator, so "12" and "345678" display as
                                        // "12345678".
                                        codeText.text = "${firstInput.text}${secondInput.text}"
                                        secondButton.setOnClickListener(ClickAction(5, dialog, confirmAction))
                                        firstButton.setOnClickListener(DialogClickListener(dialog, 28))
                                        // Returning here skips the exception below, which is
                                        // reached only when one of the four lookups returned null.
                                        return
                                    }
                                }
                            }
                        }
                        // The id is turned into its resource name so the exception message names
                        // the view that was not found.
                        val resourceName = dialogView.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    } else {
                        root.showSnackbar(MessageType.ERROR, mTarget.getString(2132017697), mTarget.getString(2132017646))
                    }
                }
            }
            14 -> {
                val mTarget = target as RegistrationDetailsFragment
                (mTarget.binding as RegistrationFormBinding).apply {
                    val firstValue = firstInput.text.toString()
                    val secondValue = secondInput.text.toString()
                    // Checks run in order and stop at the first failure: an empty first field,
                    // then an unchecked box, and only then registration; a value of only spaces is
                    // not empty and passes.
                    if (firstValue.isEmpty()) {
                        root.showSnackbar(MessageType.ERROR, mTarget.getString(2132017671), mTarget.getString(2132017670))
                    } else if (!checkBox.isChecked) {
                        // The checkbox is marked in error as well as the snackbar being shown, so
                        // the fault is also visible on the box itself.
                        checkBox.setErrorShown(true)
                        root.showSnackbar(MessageType.ERROR, mTarget.getString(2132017699), mTarget.getString(2132017700))
                    } else {
                        val viewModel = mTarget.viewModel
                        // A blank second field is sent as null rather than as an empty string.
                        val optionalValue = if (secondValue.isEmpty()) null else secondValue
                        viewModel.register(mTarget.args.registrationKey, firstValue, optionalValue)
                    }
                }
            }
            15 -> {
                (target as RoomDetailsFragment).viewModel.load_sessions()
            }
            16 -> {
                (target as RoomEntryViewHolder).onEnterRoomClick()
            }
            17 -> {
                (target as RoomSessionsFragment).viewModel.load_sessions()
            }
            18 -> {
                (target as SessionParticipantsFragment).viewModel.load_participants()
            }
            else -> {
                (target as ManageRoomsContainerActivity).o().d()
            }
        }
    }
}
