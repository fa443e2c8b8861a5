package app.download;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holder for a coordinator root with a title and a toolbar; it performs no lookup and keeps
 * whatever references the caller passes.
 */
public final class ToolbarHeaderBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView titleText;
    public final MaterialToolbar toolbar;

    public ToolbarHeaderBinding(CoordinatorLayout root, TextView titleText, MaterialToolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
