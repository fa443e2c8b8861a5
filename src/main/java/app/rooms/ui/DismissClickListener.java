/*
 * Closes the captured AlertDialog on click; both branches of the switch do the same thing, so
 * switching_field does not change the outcome.
 */
package app.rooms.ui;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int switching_field;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int i1) {
        this.switching_field = i1;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
