/*
 * Dialog cancel handler that removes one extra from the main activity's launch intent, with the
 * extra chosen by the selector given at construction.
 */
package app.setup;

import android.app.Activity;
import android.content.DialogInterface;

import net.ralterex.medad.main.MainActivity;

public final class MainActivityCancelListener implements DialogInterface.OnCancelListener {
    public final int selector;
    public final MainActivity activity;

    public MainActivityCancelListener(MainActivity activity, int dialogs) {
        this.selector = dialogs;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface p0) {
        Activity activity = this.activity;
        // Selector 0 removes "show_pro_trial_welcome"; every other value removes "version_status",
        // so later reads of the intent no longer find it.
        switch (selector) {
            case 0: {
                int flags = MainActivity.flags;
                activity.getIntent().removeExtra("show_pro_trial_welcome");
                return;
            }
            default: {
                activity.getIntent().removeExtra("version_status");
            }
        }
    }
}
