/*
 * View binding for the course about tab. bind resolves six required children in a fixed nested
 * order and wraps the included status panel through ConnectionManager.bind. From that panel it
 * keeps only the root and the message, as the empty-state block. inflate always builds a detached
 * tree, so attaching the root is left to the caller.
 */
package courseaboutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import connection.ConnectionManager;
import net.ralterex.medad.R;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * Views of the course "about" tab: the description (or the empty message in its place), the
 * teachers list with its title, and the loading shimmer.
 */
public final class FragmentCourseAboutBinding implements ViewBinding {
    public final NestedScrollView root;
    public final CoreShimmerView shimmerLayout;
    public final LinearLayout contentLayout;
    public final TextView descriptionText;
    /**
     * Only the status panel's container and message are kept; the panel's action button is checked
     * during bind but not stored.
     */
    public final EmptyState emptyState;
    public final TextView teachersTitle;
    public final RecyclerView teachersRecycler;

    /** The empty message block: its container and its text. */
    public static final class EmptyState {
        public final View container;
        public final TextView messageText;

        public EmptyState(View container, TextView messageText) {
            this.container = container;
            this.messageText = messageText;
        }
    }

    /**
     * The constructor is private, so instances come only from bind, after every lookup has
     * succeeded.
     */
    private FragmentCourseAboutBinding(NestedScrollView root, CoreShimmerView shimmerLayout, LinearLayout contentLayout,
            TextView descriptionText, EmptyState emptyState, TextView teachersTitle, RecyclerView teachersRecycler) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.emptyState = emptyState;
        this.teachersTitle = teachersTitle;
        this.teachersRecycler = teachersRecycler;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }

    public static FragmentCourseAboutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not resolved against a
        // container and the tree is not attached here.
        return bind(inflater.inflate(R.layout.fragment_course_about, null, false));
    }

    public static FragmentCourseAboutBinding bind(View view) {
        // id is reassigned before each lookup and left alone at the first null, so the exception
        // names the missing child. For example, a layout without course_about_teachers_title fails
        // naming that id, and the later ids are never checked.
        int id = R.id.course_about_shimmer;
        CoreShimmerView shimmerLayout = ViewBindings.findChildViewById(view, id);
        if (shimmerLayout != null) {
            id = R.id.course_about_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.course_about_description;
                TextView descriptionText = ViewBindings.findChildViewById(view, id);
                if (descriptionText != null) {
                    id = R.id.status_layout;
                    View emptyView = ViewBindings.findChildViewById(view, id);
                    if (emptyView != null) {
                        // ConnectionManager.bind throws its own exception if the panel lacks its
                        // message or action view, and that message names the panel's child rather
                        // than status_layout.
                        ConnectionManager empty = ConnectionManager.bind(emptyView);
                        id = R.id.course_about_teachers_title;
                        TextView teachersTitle = ViewBindings.findChildViewById(view, id);
                        if (teachersTitle != null) {
                            id = R.id.course_about_teachers;
                            RecyclerView teachersRecycler = ViewBindings.findChildViewById(view, id);
                            if (teachersRecycler != null) {
                                // The cast assumes the layout's top view is a NestedScrollView;
                                // any other root type throws ClassCastException.
                                return new FragmentCourseAboutBinding((NestedScrollView) view, shimmerLayout,
                                        contentLayout, descriptionText, new EmptyState(empty.root, empty.messageText),
                                        teachersTitle, teachersRecycler);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
