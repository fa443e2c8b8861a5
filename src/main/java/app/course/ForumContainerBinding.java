/*
 * Keeps the forum host screen's root, toolbar title and toolbar together, and getRoot returns the
 * coordinator layout that a host attaches as its content.
 */
package app.course;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** Views of the forum host screen: the toolbar and its title over the fragment container. */
public final class ForumContainerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView toolbarTitle;
    public final MaterialToolbar forumToolbar;

    /**
     * The references are stored as given, without checks, so each must come from the same inflated
     * layout.
     */
    public ForumContainerBinding(CoordinatorLayout root, TextView toolbarTitle, MaterialToolbar forumToolbar) {
        this.root = root;
        this.toolbarTitle = toolbarTitle;
        this.forumToolbar = forumToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
