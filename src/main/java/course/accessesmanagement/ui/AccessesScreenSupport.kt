/*
 * Maps the access-plans fragment and its layout binding to the names the collectors expect,
 * through extension properties, and defines the coroutine blocks that observe the screen.
 * CollectAccessesFlows starts the list-state and event observers. AccessDialogStateCollector turns
 * a request state into the button spinner, the error line and closing the dialog. The adapter
 * getters use !!, so they may be read only while the fragment holds its adapters.
 */
package course.accessesmanagement.ui

import android.app.Dialog
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.binding.FormBinding2
import app.binding.ListScreenBinding
import app.filters.PlaceholderAdapter
import app.playback.MultiTypeHolder
import app.ui.adapter.MixedListAdapter
import connection.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment
import net.ralterex.medad.course_management.accessesManagement.titleView
import net.ralterex.medad.course_management.accessesManagement.saveButton
import app.common.setButtonLoading

// The access-plans screen (ManageAccessesFragment) and the first commit's helpers here meet in this
// file: the names the helpers read on the fragment and its layout, and the blocks they start.

/** The access-plans view model under the name the helpers read. */
val ManageAccessesFragment.viewModel: AccessesViewModel
    get() = accessesViewModel

/** The placeholder rows shown while the plans load. */
val ManageAccessesFragment.shimmerAdapter: PlaceholderAdapter
    get() = placeholderAdapter!!

/** The plans list's adapter. */
val ManageAccessesFragment.accessPlansAdapter: MixedListAdapter
    get() = accessAdapter!!

/** The plans list of the screen layout. */
val ListScreenBinding.manageCourseAccessesRv: RecyclerView
    get() = listView

/** The empty-list / failure message panel. */
val ListScreenBinding.headerInclude: MultiTypeHolder
    get() = header

/** The connection message panel. */
val ListScreenBinding.contentInclude: ConnectionManager
    get() = content

/** While the screen is started: the plans state and the one-off events, each in its own job. */
class CollectAccessesFlows(val fragment: ManageAccessesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each observer gets its own child coroutine, so events keep arriving while the state
        // collector is suspended, and cancelling the outer scope stops both.
        scope.launch { ObserveAccessesState(fragment)(this) }
        scope.launch { ObserveAccessEvents(fragment)(this) }
    }
}

/**
 * The plan form's save (kind 0) or update (kind 1) state on the form: the save button spins while
 * the request runs, success closes the form, a failure shows its message on the form.
 */
class AccessDialogStateCollector(
    val fragment: ManageAccessesFragment,
    val binding: FormBinding2,
    val dialog: Dialog,
    @Suppress("unused") val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Every branch except loading turns the spinner off, so it cannot stay on after a final state.
     * Values of any other type fall through all branches and change nothing.
     */
    override suspend fun emit(value: Any?) {
        when (value) {
            is LoadingState -> {
                binding.saveButton.setButtonLoading(true, null)
                // The error line is hidden while a new request runs, so an old failure message
                // does not sit next to the spinner.
                binding.titleView.isVisible = false
            }
            is SuccessState<*> -> {
                binding.saveButton.setButtonLoading(false, null)
                // Success closes the dialog; this collector clears no form fields.
                dialog.dismiss()
            }
            is ErrorState -> {
                binding.saveButton.setButtonLoading(false, null)
                // On failure the form stays open with the failure's message shown under it, so the
                // user can correct the input and send it again.
                binding.titleView.text = value.error.message
                binding.titleView.isVisible = true
            }
            is EmptyState, null -> {
                binding.saveButton.setButtonLoading(false, null)
                // EmptyState and null both count as idle: no spinner and no error line.
                binding.titleView.visibility = View.GONE
            }
        }
    }
}
