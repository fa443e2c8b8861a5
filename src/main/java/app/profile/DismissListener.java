package app.profile;

import coroutines.CoroutineJob;

import android.content.DialogInterface;

import flows.MutableStateFlow;

import app.base.EmptyState;

import net.ralterex.medad.my_danees.user_profile.UserProfileFragment;

/**
 * On dialog close, cancels the running job and resets state chosen by index.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int index;
    public final CoroutineJob viewModel;
    public final UserProfileFragment fragment;
    public DismissListener(final CoroutineJob viewModel, final UserProfileFragment fragment, final int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // Index 0 resets refresh and save; any other index resets the error state.
        switch (this.index) {
            default: {
                // Cancelled first, so the job cannot write state after the reset below.
                this.viewModel.cancel(null);
                final ProfileViewModel viewModel = this.fragment.getViewModel();
                final EmptyState instance = EmptyState.INSTANCE;
                final MutableStateFlow errorState = viewModel.errorState;
                errorState.updateState(null, instance);
                return;
            }
            case 0: {
                this.viewModel.cancel(null);
                final UserProfileFragment fragment = this.fragment;
                final ProfileViewModel viewModel2 = fragment.getViewModel();
                final EmptyState instance = EmptyState.INSTANCE;
                final MutableStateFlow refreshState = viewModel2.refreshState;
                refreshState.updateState(null, instance);
                // The view model is fetched again here, but save is still reset to the same
                // EmptyState as refresh.
                final MutableStateFlow saveState = fragment.getViewModel().saveState;
                saveState.updateState(null, instance);
                return;
            }
        }
    }
}
