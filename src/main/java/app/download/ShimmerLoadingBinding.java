package app.download;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

/**
 * Loading placeholder holder: four title and shimmer pairs inside a scroll view.
 */
public final class ShimmerLoadingBinding implements ViewBinding {

    public final NestedScrollView root;
    public final TextView titleOne;
    public final CoreShimmerView shimmerOne;
    public final TextView titleTwo;
    public final CoreShimmerView shimmerTwo;
    public final TextView titleThree;
    public final CoreShimmerView shimmerThree;
    public final TextView titleFour;
    public final CoreShimmerView shimmerFour;

    /**
     * Titles and shimmers alternate in the argument list; passing them out of order compiles only
     * when types also line up, so keep the pairing.
     */
    public ShimmerLoadingBinding(NestedScrollView root, TextView titleOne, CoreShimmerView shimmerOne, TextView titleTwo, CoreShimmerView shimmerTwo, TextView titleThree, CoreShimmerView shimmerThree, TextView titleFour, CoreShimmerView shimmerFour) {
        this.root = root;
        this.titleOne = titleOne;
        this.shimmerOne = shimmerOne;
        this.titleTwo = titleTwo;
        this.shimmerTwo = shimmerTwo;
        this.titleThree = titleThree;
        this.shimmerThree = shimmerThree;
        this.titleFour = titleFour;
        this.shimmerFour = shimmerFour;
    }

    @Override
    public final View getRoot() {
        // Always the scroll view root.
        return this.root;
    }
}
