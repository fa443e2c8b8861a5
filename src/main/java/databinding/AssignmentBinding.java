/*
 * Holds the assignment screen's views as final fields. It has no inflate or bind of its own, so
 * whoever constructs it supplies the views, and getRoot returns the CoordinatorLayout given as
 * root.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

/** Views of the assignment screen: its content, the loading shimmer, the start button and the toolbar. */
public final class AssignmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout content;
    public final CoreShimmerView shimmer;
    public final MaterialButton startExamButton;
    public final MaterialToolbar toolbar;

    /**
     * Values are stored as given with no null checks, unlike the bind methods of the other
     * bindings.
     */
    public AssignmentBinding(CoordinatorLayout root, LinearLayout content, CoreShimmerView shimmer,
            MaterialButton startExamButton, MaterialToolbar toolbar) {
        this.root = root;
        this.content = content;
        this.shimmer = shimmer;
        this.startExamButton = startExamButton;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
