/*
 * Wraps one already-found CoreShimmerView so it can be passed around as a ViewBinding. getRoot
 * returns that same view, and nothing is inflated or looked up here.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

/** One shimmering placeholder card of the flashcards screen. */
public final class ShimmerItemBinding implements ViewBinding {
    public final CoreShimmerView shimmerLayout;

    public ShimmerItemBinding(CoreShimmerView shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public CoreShimmerView getRoot() {
        return this.shimmerLayout;
    }
}
