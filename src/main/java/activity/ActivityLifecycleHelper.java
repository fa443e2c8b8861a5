/*
 * Wraps an already-inflated root view as a ViewBinding; kind is stored only to tell the uses apart
 * and never changes what getRoot returns.
 */
package activity;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding that only holds its root; kind 12 is the not-implemented dialog (layout
 * dialog_not_implemented) that ui.fragments.ClickHandler shows.
 */
public final class ActivityLifecycleHelper implements ViewBinding {
    public final int kind;
    public final View root;

    public ActivityLifecycleHelper(int kind, View root) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
