/*
 * Groups the three views of a question screen so callers reach them by field; getRoot returns the
 * scroll view, which is the view that gets attached as the screen's content.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

/** Views of one exam question: the question content and its loading shimmer. */
public final class QuestionBinding implements ViewBinding {
    public final NestedScrollView root;
    public final LinearLayout content;
    public final CoreShimmerView shimmer;

    /**
     * Views are stored exactly as given; nothing here checks them for null.
     */
    public QuestionBinding(NestedScrollView root, LinearLayout content, CoreShimmerView shimmer) {
        this.root = root;
        this.content = content;
        this.shimmer = shimmer;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }
}
