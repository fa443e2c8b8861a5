/*
 * Dismiss handler for dialogs on the user profile screen. It cancels the job tied to the dialog,
 * then sets one or more state flows of the fragment's ProfileViewModel back to EmptyState,
 * choosing which by index.
 */
package app.profile;

import kotlinx.coroutines.Job;

import android.content.DialogInterface;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.base.EmptyState;

import net.ralterex.medad.my_danees.user_profile.UserProfileFragment;

public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 resets the refresh and save states; any other value resets the error state.
     */
    public final int index;
    public final Job viewModel;
    public final UserProfileFragment fragment;
    public DismissListener(final Job viewModel, final UserProfileFragment fragment, final int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        switch (this.index) {
            default: {
                // Cancelling with a null cause uses the default cancellation exception.
                this.viewModel.cancel((java.util.concurrent.CancellationException) null);
                final ProfileViewModel viewModel = this.fragment.getViewModel();
                final EmptyState instance = EmptyState.INSTANCE;
                final MutableStateFlow errorState = viewModel.errorState;
                errorState.setValue(instance);
                return;
            }
            // Both flows are cleared here. The view model is looked up through the fragment at
            // dismiss time rather than stored.
            case 0: {
                this.viewModel.cancel((java.util.concurrent.CancellationException) null);
                final UserProfileFragment fragment = this.fragment;
                final ProfileViewModel viewModel2 = fragment.getViewModel();
                final EmptyState instance = EmptyState.INSTANCE;
                final MutableStateFlow refreshState = viewModel2.refreshState;
                refreshState.setValue(instance);
                final MutableStateFlow saveState = fragment.getViewModel().saveState;
                saveState.setValue(instance);
                return;
            }
        }
    }
}
