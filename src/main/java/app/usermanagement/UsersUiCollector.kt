/*
 * One `FlowCollector` serves four different flows of the manage-users fragment, and `branch` picks
 * how each value is cast and handled. Branch 0 handles access events with a choice dialog or an
 * error snackbar. Branch 1 renders list states into the recycler view. Branch 2 puts a sort title
 * into the header. Any other branch turns a member filter state into header chips. Values arrive
 * as `Any?` and are cast unchecked, so pairing a branch with the wrong flow throws
 * `ClassCastException`.
 */
package app.usermanagement

import android.view.View
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.ViewUtils
import app.filters.FilterChip
import app.model.AccessTarget
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.result.ShowSuccessSnack
import app.ui.SortItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import net.ralterex.medad.R
import app.usermanagement.ManageUsersDialogClickListener as UserActionDialogClickListener

class UsersUiCollector(
    private val fragment: ManageUsersFragment,
    private val branch:Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
when (branch){

    0-> {
        // A null or non-`AccessEvent` value fails this cast; success snacks are accepted but show
        // nothing.
        when (val event = value as AccessEvent) {

            is ShowChoiceDialog -> showActionChoiceDialog()

            is ShowErrorSnack -> ViewUtils.showSnackbar(
                fragment.binding.root,
                MessageType.ERROR,
                event.message,
                null
            )

            is ShowSuccessSnack -> {
            }

        }
    }

    1->{
        // `EmptyState` leaves the views untouched, so whatever was last rendered stays on screen.
        when (val state = value as AppBaseModel) {

            is LoadingState -> {
                // Show loading UI
                with(fragment.binding) {
                    manageCourseUsersRv.visibility = View.VISIBLE
                    emptyState.root.visibility = View.GONE
                    toolbar.root.visibility = View.GONE
                    // While loading, the shimmer concat adapter replaces the real one; the success
                    // and error branches swap it back.
                    manageCourseUsersRv.adapter = fragment.shimmerConcatAdapter
                    fragment.usersShimmerAdapter.showShimmer()
                }
            }

            is SuccessState<*> -> {
                // Get data from state
                @Suppress("UNCHECKED_CAST") val data = state.data as List<Any>
                with(fragment.binding) {
                    manageCourseUsersRv.visibility = View.VISIBLE
                    toolbar.root.visibility = View.GONE
                    // Handle empty data scenario
                    if (data.isEmpty()) {
                        // Submitting an empty list clears stale rows before the empty-state
                        // message appears.
                        fragment.usersAdapter.submitList(emptyList())
                        emptyState.root.visibility = View.VISIBLE
                        emptyState.messageText.text =
                            fragment.getString(R.string.no_registered_users_yet)
                    } else {
                        // Show list with data
                        emptyState.root.visibility = View.GONE
                        fragment.usersAdapter.submitList(data)
                    }
                    // The shimmer is hidden whether the data is empty or not.
                    fragment.usersShimmerAdapter.hideShimmer()
                    // The adapter is reassigned only while another adapter is attached, so
                    // repeated successes keep the current one in place.
                    if (manageCourseUsersRv.adapter != fragment.concatAdapter) {
                        manageCourseUsersRv.adapter = fragment.concatAdapter
                    }
                }
            }
            is ErrorState -> {
                fragment.usersShimmerAdapter.hideShimmer()
                with(fragment.binding) {
                    manageCourseUsersRv.visibility = View.VISIBLE
                    // On error the real adapter is always restored and the list cleared, and the
                    // failure message shows in the toolbar.
                    manageCourseUsersRv.adapter = fragment.concatAdapter
                    emptyState.root.visibility = View.GONE
                    toolbar.root.visibility = View.VISIBLE
                    toolbar.messageText.text = state.failure.message
                    fragment.usersAdapter.submitList(emptyList())
                }
            }


                is EmptyState -> {
                }
        }
    }

    2->{
        // Only the chosen `SortItem`'s title reaches the header; its key is not used here.
        fragment.headerAdapter.setText2((value as SortItem).title)
    }

    else->{

    // The chips are rebuilt from scratch on every emission and handed over whole, so a filter that
    // was cleared loses its chip.
    val  state = value as MemberFilterState
            val  chips = mutableListOf<FilterChip>()
            // Only the pair's first value is shown; a pair whose first value is null adds no chip.
            // For a first value X the chip reads the from-date label, a space, then X.
            state.startedAtFrom?.let {
                    it.first?.let { it1 ->
                                chips.add(FilterChip("dateFrom", "${fragment.getString(
                                    R.string.from_date
                                )} ${it1}"))
                                }
                                }
            state.startedAtTo?.let {
                                it.first?.let { it1 ->
                                chips.add(FilterChip("dateTo", "${fragment.getString(
                                    R.string.to_date
                                )} ${it1}"))
                            }
                        }
            state.status?.let {
                // A status other than Active or Finished still adds a chip, with an empty label.
                val status = when(it){
                    MemberStatusFilter.Active->fragment.getString(R.string.active)
                    MemberStatusFilter.Finished->fragment.getString(R.string.finished)
                    else->""
                }
                chips.add(FilterChip("status",status))
            }
            // With no active filters an empty list is passed, which clears the header chips.
            fragment.headerAdapter.setChips(chips)
}

}

    }

    /**
     * The dialog is shown before the button listeners are attached. Each listener gets the dialog
     * and its own index, 1 or 2; `setCancelable(true)` also lets the user dismiss it without
     * choosing.
     */
    private fun showActionChoiceDialog() {
        val dialogBinding = UserActionChoiceDialogBinding.inflate(fragment.layoutInflater)
        val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
            .setView(dialogBinding.root)
            .setCancelable(true)
            .create()
        dialog.show()
        dialogBinding.firstActionButton.setOnClickListener(UserActionDialogClickListener(fragment, dialog, 1))
        dialogBinding.secondActionButton.setOnClickListener(UserActionDialogClickListener(fragment, dialog, 2))
    }
}
