package app.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

/**
 * Detailed loading placeholder with six title and shimmer pairs plus layouts, an icon, a divider
 * and a footer.
 */
public final class ShimmerDetailBinding implements ViewBinding {

    public final NestedScrollView root;
    public final TextView titleOne;
    public final CoreShimmerView shimmerOne;
    public final TextView titleTwo;
    public final CoreShimmerView shimmerTwo;
    public final TextView titleThree;
    public final CoreShimmerView shimmerThree;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final TextView titleFour;
    public final CoreShimmerView shimmerFour;
    public final TextView titleFive;
    public final CoreShimmerView shimmerFive;
    public final TextView titleSix;
    public final ImageView iconView;
    public final CoreShimmerView shimmerSix;
    public final View dividerView;
    public final LinearLayout footerLayout;

    /**
     * Argument order matters: several consecutive parameters share a type, so a swap compiles and
     * binds the wrong view without any error.
     */
    public ShimmerDetailBinding(NestedScrollView root, TextView titleOne, CoreShimmerView shimmerOne, TextView titleTwo, CoreShimmerView shimmerTwo, TextView titleThree, CoreShimmerView shimmerThree, LinearLayout layoutOne, LinearLayout layoutTwo, TextView titleFour, CoreShimmerView shimmerFour, TextView titleFive, CoreShimmerView shimmerFive, TextView titleSix, ImageView iconView, CoreShimmerView shimmerSix, View dividerView, LinearLayout footerLayout) {
        this.root = root;
        this.titleOne = titleOne;
        this.shimmerOne = shimmerOne;
        this.titleTwo = titleTwo;
        this.shimmerTwo = shimmerTwo;
        this.titleThree = titleThree;
        this.shimmerThree = shimmerThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.titleFour = titleFour;
        this.shimmerFour = shimmerFour;
        this.titleFive = titleFive;
        this.shimmerFive = shimmerFive;
        this.titleSix = titleSix;
        this.iconView = iconView;
        this.shimmerSix = shimmerSix;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
    }

    @Override
    public final View getRoot() {
        // Always the scroll view root, regardless of which sections the caller shows.
        return this.root;
    }
}
