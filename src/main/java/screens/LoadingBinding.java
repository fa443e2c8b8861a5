/*
 * Holds views that were found elsewhere; there is no inflate or bind, so the caller passes all
 * four views and getRoot returns the scroll view.
 */
package screens;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.holders.DualWriter;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/** Views of one forum: the add-forum card, the content and the loading shimmer. */
public final class LoadingBinding implements ViewBinding {
    public final NestedScrollView root;
    public final DualWriter forumAddForum;
    public final LinearLayout content;
    public final CoreShimmerView loading;

    /**
     * Nothing is null-checked, so a missing view shows up only when its field is used.
     */
    public LoadingBinding(NestedScrollView root, DualWriter forumAddForum, LinearLayout content,
            CoreShimmerView loading) {
        this.root = root;
        this.forumAddForum = forumAddForum;
        this.content = content;
        this.loading = loading;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }
}
