/*
 * Dialog cancel handler for a HomeFragment: it cancels the given job with no cause, then sets the
 * fragment view model's upload status back to EmptyState.
 */
package app.course.ui;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;

import app.base.EmptyState;

import net.ralterex.medad.home.HomeFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Job presenter;
    public final HomeFragment fragment;

    public DialogCancelListener(Job presenter, HomeFragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        presenter.cancel(null);
        this.fragment.getViewModel().getUploadStatusSource().setValue(EmptyState.INSTANCE);
    }
}
