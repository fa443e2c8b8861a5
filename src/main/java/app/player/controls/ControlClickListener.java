/*
 * Click listener that runs a stored zero-argument callback when its view is clicked. The kind tag
 * picks a switch branch, but branch 0, branch 1 and the default each invoke the same action, so
 * every kind value behaves alike.
 */
package app.player.controls;

import android.view.View;

import kotlin.jvm.functions.Function0;

import net.ralterex.medad.lib_player.ui.SHPlayerView;

public final class ControlClickListener implements View.OnClickListener {
    public final int kind;

    public final Function0<?> action;

    public ControlClickListener(int kind, Function0<?> action) {
        this.kind = kind;
        this.action = action;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        Function0<?> action = this.action;
        switch (kind) {
            case 0:
                action.invoke();
                return;
            case 1:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
