/*
 * Handles manage-users actions by kind. Kind 0 opens the sort chooser, kind 1 builds and shows the
 * filter dialog, kind 2 returns the loading flag, and any other kind loads the next page of
 * assignments. The filter dialog links the date buttons, FilterClickListener, FilterResultHandler
 * and FilterDialogAction through two Ref holders seeded from the view model's current dates. Dates
 * picked in the dialog therefore take effect only when its confirm action runs.
 */
package app.usermanagement

import androidx.lifecycle.viewModelScope
import app.usermanagement.appkinds.DispatchingLambda
import app.usermanagement.appkinds.FilterDialogAction
import app.ui.SortItem
import app.labels.NameViews
import app.model.AccessTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

class ManageUsersSetup(val fragment: ManageUsersFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // "-created_at" pairs with newest and "created_at" with oldest, so the "-" prefix
            // reverses a field's order. The current sortFlow id marks the preselected item, and
            // DispatchingLambda(16) receives the choice.
            0 -> fragment.showSingleChoiceDialog(listOf(SortItem("-created_at", fragment.getString(R.string.filter_assignment_newest)), SortItem("created_at", fragment.getString(R.string.filter_assignment_oldest)), SortItem("-progress_count", fragment.getString(R.string.filter_submitters_most)), SortItem("progress_count", fragment.getString(R.string.filter_submitters_least))), fragment.getUsersViewModel().sortFlow.value.id, DispatchingLambda(16, fragment))
            1 -> {
                // The layout is inflated with a null parent and attachToRoot false because the
                // view is placed in a dialog.
                val binding = NameViews.bind(fragment.layoutInflater.inflate(R.layout.course_members_dialog, null, false))
                val rbFilterActive = binding.rbFilterActive
                val rbFilterExpired = binding.rbFilterExpired
                val rbFilterAll = binding.rbFilterAll
                val btnSelectEndDate = binding.btnSelectEndDate
                val btnSelectStartDate = binding.btnSelectStartDate
                // Any filter other than ACTIVE or EXPIRED, including null, checks the all button.
                when (fragment.getUsersViewModel().filter) {
                    AccessTarget.ACTIVE -> rbFilterActive.setChecked(true)
                    AccessTarget.EXPIRED -> rbFilterExpired.setChecked(true)
                    else -> rbFilterAll.setChecked(true)
                }
                // Only the display half of a stored pair is shown; a null pair or null display
                // text leaves the button's default label.
                fragment.getUsersViewModel().startDate?.let { date -> date.first?.let { u -> btnSelectStartDate.text = fragment.getString(R.string.filter_from) + " " + u } }
                fragment.getUsersViewModel().endDate?.let { date -> date.first?.let { u -> btnSelectEndDate.text = fragment.getString(R.string.filter_to) + " " + u } }
                // Both refs are shared by the dialog action and the two date listeners. They start
                // with the current dates, so confirming without picking anything keeps those
                // dates.
                val selectedFromDate = Ref.ObjectRef<Any?>()
                selectedFromDate.element = fragment.getUsersViewModel().startDate
                val selectedToDate = Ref.ObjectRef<Any?>()
                selectedToDate.element = fragment.getUsersViewModel().endDate
                fragment.showContentDialog(binding.root, FilterDialogAction(binding, fragment, selectedFromDate, selectedToDate, 0), ManageUsersCallbacks(fragment, 1))
                // Listener kind 0 on the start button leads to handler kind 1, which writes the
                // start label and selectedFromDate.
                btnSelectStartDate.setOnClickListener(FilterClickListener(0, binding, selectedFromDate, fragment))
                btnSelectEndDate.setOnClickListener(FilterClickListener(1, binding, selectedToDate, fragment))
            }
            // This branch returns the loading flow's current value, while every other branch
            // returns Unit.
            2 -> return fragment.getUsersViewModel().loadingFlow.value
            else -> {
                val viewModel = fragment.getUsersViewModel()
                // isLoadingMore and loadingState must both be false, and the check is repeated on
                // a fresh view model lookup, so a page load starts only when no load is running.
                if (!viewModel.isLoadingMore && !viewModel.loadingState.value) {
                    val viewModel2 = fragment.getUsersViewModel()
                    if (!viewModel2.isLoadingMore && !viewModel2.loadingState.value) {
                        val key = viewModel2.assignmentsKey
                        // A null or empty assignmentsKey prevents the launch.
                        if (key != null && key.length != 0) viewModel2.viewModelScope.launch { LoadNextPageCoroutine(viewModel2).run() }
                    }
                }
            }
        }
        return Unit
    }
}
