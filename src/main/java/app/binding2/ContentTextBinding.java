package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import r2.a_2;

/**
 * Holds a toolbar and one title text, with the coordinator layout returned as root.
 */
public final class ContentTextBinding implements a_2 {

    public final CoordinatorLayout rootLayout;
    public final TextView titleText;
    public final MaterialToolbar toolbar;

    public ContentTextBinding(CoordinatorLayout coordinatorLayout, TextView textView, MaterialToolbar materialToolbar) {
        this.rootLayout = coordinatorLayout;
        this.titleText = textView;
        this.toolbar = materialToolbar;
    }

    @Override  // r2.a_2
    public final View getRoot() {
        return this.rootLayout;
    }
}
