package app.courses

import app.base.LoadingState
import app.common.ViewUtils
import net.ralterex.medad.R
import net.ralterex.medad.courses.CoursesFragment

/**
 * Shows the join request's loading state on the session dialog's button, when the dialog is shown.
 */
suspend fun CoursesFragment.observeJoinState() {
    // The binding is read anew for each state, so states that arrive while no dialog is shown
    // change nothing.
    viewModel.events.collect { state ->
        sessionDialogBinding?.joinButton?.let { button ->
            ViewUtils.setButtonLoading(
                button,
                state is LoadingState,
                requireActivity().getDrawable(R.drawable.ic_join)
            )
        }
    }
}
