/*
 * Renders the member details screen from its view model. Mode 0 handles one-off events, mode 1 the
 * member's details, mode 2 the edit sheet's access plans and mode 3 the sheet's save result. Modes
 * 0 and 1 write to the fragment's DetailBinding, while modes 2 and 3 write only through
 * shimmerBinding. DismissResetListener clears shimmerBinding when the sheet closes, so after a
 * successful save dismisses the sheet, later form and submit states draw nothing. Mode 2 builds
 * the dropdown whose positions ItemClickListener maps back to plan ids.
 */
package app.usermanagement.appkinds

import android.view.View
import android.widget.ArrayAdapter
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.binding.DetailBinding
import app.common.AppUtils
import app.common.ViewUtils
import app.model.AccessPlan
import app.model.CourseMemberDetails
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.findNavController
import app.usermanagement.ForceUpdateDialogEvent
import app.usermanagement.NavigateUpEvent
import app.usermanagement.UserDetailsAction
import net.ralterex.medad.course_management.R
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment

/**
 * The course member details screen's collector, a copy of app.usermanagement.UserDetailsStateHandler
 * (left out of the build: its navigate-up branch inlines androidx navigation internals, here the
 * NavController's own navigateUp). Single collector shared by four flows; mode picks how each emitted value is cast and rendered,
 * so a mode paired with the wrong flow fails with a ClassCastException.
 */
class UserDetailsStateHandler(
    private val fragment: UserDetailsFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every mode other than 0, 1 and 2 reaches handleSubmitState, so mode 3 and any larger
        // value render save results.
        when (mode) {
            // Mode 0 expects one-off AccessEvent values; modes 1 to 3 expect AppBaseModel states.
            0 -> handleEvent(value as AccessEvent)
            1 -> handleDetailsState(value as AppBaseModel)
            2 -> handleFormState(value as AppBaseModel)
            else -> handleSubmitState(value as AppBaseModel)
        }
    }

    private fun handleEvent(event: AccessEvent) {
        // AccessEvent types other than these three are ignored.
        when (event) {
            is ShowErrorSnack -> {
                // The snackbar is anchored to the details screen's root view.
                val root = (fragment.binding as DetailBinding).root
                ViewUtils.showSnackbar(root, MessageType.ERROR, event.message, null)
            }
            is NavigateUpEvent -> {
                // The member was removed: back to the members list (the first commit inlines
                // androidx's NavController.navigateUp here, including its deep-link task rebuild).
                fragment.findNavController().navigateUp()
            }
            is ForceUpdateDialogEvent -> {
                // The confirm action is passed in as UserDetailsAction in mode 0.
                AppUtils.showConfirmDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.continue_time),
                    event.errorMessage,
                    fragment.getString(R.string.cancel),
                    { UserDetailsAction(fragment, 0).invoke() }
                )
            }
            else -> {
            }
        }
    }

    /**
     * Renders the details flow: loading shows the shimmer adapter in the list, success swaps in
     * the real adapter and fills the fields.
     */
    private fun handleDetailsState(state: AppBaseModel) {
        when (state) {
            is LoadingState -> {
                val binding = fragment.binding as DetailBinding
                // Loading hides the empty-state message and the toolbar, whose messageText carries
                // errors, and shows the list with the shimmer adapter as placeholders.
                binding.footer.visibility = View.VISIBLE
                binding.list.visibility = View.VISIBLE
                binding.emptyState.root.visibility = View.GONE
                binding.toolbar.root.visibility = View.GONE
                binding.list.adapter = fragment.shimmerAdapter
                fragment.shimmerAdapter.showShimmer()
            }
            is SuccessState<*> -> {
                val binding = fragment.binding as DetailBinding
                binding.footer.visibility = View.VISIBLE
                // The shimmer stops before the list switches to itemsAdapter, and a toolbar error
                // left from an earlier failure is hidden.
                fragment.shimmerAdapter.hideShimmer()
                binding.list.adapter = fragment.itemsAdapter
                binding.toolbar.root.visibility = View.GONE
                val details = state.data as CourseMemberDetails
                // A null user yields text containing the literal word null, because string
                // concatenation converts null references.
                binding.tagInput.setText("+" + details.user?.phoneCountryCode + details.user?.phoneNumber)
                // For the same reason, a null user shows the name as the text null null.
                binding.noteInput.setText(details.user?.firstName + " " + details.user?.lastName)
                // A member without an access plan gets setText(null), which leaves the field
                // empty.
                binding.searchInput.setText(details.accessPlan?.title)
                val sessions = details.activatedDevices
                val list = sessions
                // An empty session list hides the list and shows the empty-state message; an empty
                // list is submitted so stale rows are cleared.
                if (list.isEmpty()) {
                    binding.list.visibility = View.GONE
                    fragment.itemsAdapter.submitList(emptyList())
                    binding.emptyState.root.visibility = View.VISIBLE
                    binding.emptyState.messageText.text = fragment.getString(R.string.user_dont_has_active_session)
                } else {
                    binding.list.visibility = View.VISIBLE
                    binding.emptyState.root.visibility = View.GONE
                    fragment.itemsAdapter.submitList(list)
                }
            }
            is ErrorState -> {
                // An error stops the shimmer and hides the footer; the list keeps whatever adapter
                // it had, and the message appears in the toolbar's messageText.
                fragment.shimmerAdapter.hideShimmer()
                val binding = fragment.binding as DetailBinding
                binding.footer.visibility = View.GONE
                binding.toolbar.root.visibility = View.VISIBLE
                binding.toolbar.messageText.text = state.error.message
            }
            else -> {
                // EmptyState is deliberately ignored; any other unknown state throws.
                if (state !is EmptyState) {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Does nothing while the edit sheet is not open, since shimmerBinding is only set when the
     * sheet is shown.
     */
    private fun handleFormState(state: AppBaseModel) {
        fragment.shimmerBinding?.let {
            val errorText = it.errorView
            when (state) {
                is LoadingState -> {
                    // Loading only hides a previous error; the dropdown and submit button keep
                    // their last state.
                    errorText.visibility = View.GONE
                }
                is SuccessState<*> -> {
                    // This is an unchecked cast: a list of another element type fails only when
                    // plan.title is read below.
                    val items = state.data as List<AccessPlan>
                    // With no access plans, submitting is blocked and a message explains why.
                    if (items.isEmpty()) {
                        errorText.visibility = View.VISIBLE
                        errorText.text = fragment.getString(R.string.has_any_access_plan)
                        it.submit.isEnabled = false
                    } else {
                        errorText.visibility = View.GONE
                        // Submit is enabled again here, so a later non-empty list lifts a block
                        // set by an empty one.
                        it.submit.isEnabled = true
                        // Dropdown entries are plan titles in list order, so a selected position
                        // maps back to the same index in items.
                        it.dropdown.setAdapter(
                            ArrayAdapter(
                                fragment.requireContext(),
                                android.R.layout.simple_dropdown_item_1line,
                                items.map { plan -> plan.title }
                            )
                        )
                    }
                }
                is ErrorState -> {
                    errorText.visibility = View.VISIBLE
                    // A load error shows its message but leaves the submit button as it was.
                    errorText.text = state.error.message
                }
                else -> {
                    if (state !is EmptyState) {
                        throw NoWhenBranchMatchedException()
                    }
                    // EmptyState hides the error text, as loading does.
                    errorText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Submit button shows a spinner only while loading; success closes the sheet, which fires its
     * dismiss listener.
     */
    private fun handleSubmitState(state: AppBaseModel) {
        fragment.shimmerBinding?.let {
            val submitButton = it.submit
            // Every state sets the spinner, so any result that follows loading turns it off.
            ViewUtils.setButtonLoading(submitButton, state is LoadingState, null)
            // LoadingState is compared by equality, so a loading state stops after the spinner is
            // shown.
            if (state != LoadingState) {
                when (state) {
                    is SuccessState<*> -> {
                        // Success closes the sheet through statusHelper; when DismissResetListener
                        // then runs, it nulls statusHelper and shimmerBinding.
                        fragment.statusHelper?.dismiss()
                    }
                    is ErrorState -> {
                        it.errorView.visibility = View.VISIBLE
                        // A save error reuses the form's errorView, so a plan-load error and a
                        // save error share one line of text.
                        it.errorView.text = state.error.message
                    }
                    else -> {
                        if (state !is EmptyState) {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        }
    }
}
