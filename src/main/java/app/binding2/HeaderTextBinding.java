/*
 * Binds activity_user_profile_container and requires both the title TextView and the toolbar.
 * inflate checks them in order, tracking the current ID in id, and throws a NullPointerException
 * naming that ID's resource as soon as one is missing. On success the root CoordinatorLayout and
 * both views go to the constructor, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import net.ralterex.medad.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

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

    /** Inflates the profile container (layout activity_user_profile_container). */
    public static HeaderTextBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_user_profile_container, null, false);
        // id is reassigned before each lookup so the final message names whichever view was not
        // found; for example, it names the toolbar's resource when only the toolbar is absent.
        int id = R.id.profileTitleText;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = R.id.profileToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
                return new HeaderTextBinding((CoordinatorLayout) root, titleText, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
