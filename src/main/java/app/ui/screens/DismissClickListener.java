/*
 * Click listener that closes the dialog it was built with.
 */
package app.ui.screens;

import android.view.View;

import android.app.Dialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every branch, including default, calls dismiss, so the mode value never changes what a
        // click does.
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
