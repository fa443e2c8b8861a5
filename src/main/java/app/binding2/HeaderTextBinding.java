package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a toolbar and one title text, with the coordinator layout returned as root.
 */
public final class HeaderTextBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final TextView titleText;
    public final MaterialToolbar toolbar;

    public HeaderTextBinding(CoordinatorLayout coordinatorLayout, TextView textView, MaterialToolbar materialToolbar) {
        this.rootLayout = coordinatorLayout;
        this.titleText = textView;
        this.toolbar = materialToolbar;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
