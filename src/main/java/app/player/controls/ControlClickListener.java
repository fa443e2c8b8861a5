package app.player.controls;

import android.view.View;

import P7.a_2;

import net.ralterex.medad.lib_player.ui.SHPlayerView;

/**
 * Every kind runs the same action on click, so kind selects a branch without changing the outcome.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int kind;

    public final a_2 action;

    public ControlClickListener(int kind, a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        a_2 action = this.action;
        switch (kind) {
            case 0:
                int i = SHPlayerView.DEFAULT_STATE;
                action.invoke();
                return;
            case 1:
                int i2 = SHPlayerView.DEFAULT_STATE;
                action.invoke();
                return;
            default:
                int i3 = SHPlayerView.DEFAULT_STATE;
                action.invoke();
                return;
        }
    }
}
