/*
 * Holds a scroll view root together with a content block, a linear container and a
 * CoreShimmerView. It only stores the views passed to its constructor, and getRoot returns the
 * scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.playback.ContentBlock;
import net.ralterex.medad.core_ui.view.CoreShimmerView;
import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding
implements ViewBinding {
    public final ContentBlock content;
    public final LinearLayout container;
    public final NestedScrollView root;
    public final CoreShimmerView shimmerView;

    public ShimmerBinding(NestedScrollView root, ContentBlock content, LinearLayout container, CoreShimmerView shimmerView) {
        this.root = root;
        this.content = content;
        this.container = container;
        this.shimmerView = shimmerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
