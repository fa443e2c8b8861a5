package app.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

/**
 * Profile loading placeholder holding images, shimmers, a list, an action button and a nested
 * ImageCardBinding for the included section.
 */
public final class ShimmerProfileBinding implements ViewBinding {

    public final NestedScrollView root;
    public final ImageView imageView;
    public final TextView titleOne;
    public final ImageView imageTwo;
    public final CoreShimmerView shimmerOne;
    public final TextView titleTwo;
    public final CoreShimmerView shimmerTwo;
    public final LinearLayout layoutOne;
    public final CoreShimmerView shimmerThree;
    public final MaterialButton actionButton;
    public final LinearLayout layoutTwo;
    public final RecyclerView recyclerView;
    public final TextView titleThree;
    public final CoreShimmerView shimmerFour;
    public final TextView titleFour;
    public final CoreShimmerView shimmerFive;
    public final TextView titleFive;
    public final CoreShimmerView shimmerSix;
    public final LinearLayout layoutThree;
    public final ImageCardBinding includedSection;

    /**
     * The nested binding must already be bound by the caller; this constructor only stores it.
     * Keep argument order in step with the caller, since many neighbouring types repeat.
     */
    public ShimmerProfileBinding(NestedScrollView root, ImageView imageView, TextView titleOne, ImageView imageTwo, CoreShimmerView shimmerOne, TextView titleTwo, CoreShimmerView shimmerTwo, LinearLayout layoutOne, CoreShimmerView shimmerThree, MaterialButton actionButton, LinearLayout layoutTwo, RecyclerView recyclerView, TextView titleThree, CoreShimmerView shimmerFour, TextView titleFour, CoreShimmerView shimmerFive, TextView titleFive, CoreShimmerView shimmerSix, LinearLayout layoutThree, ImageCardBinding includedSection) {
        this.root = root;
        this.imageView = imageView;
        this.titleOne = titleOne;
        this.imageTwo = imageTwo;
        this.shimmerOne = shimmerOne;
        this.titleTwo = titleTwo;
        this.shimmerTwo = shimmerTwo;
        this.layoutOne = layoutOne;
        this.shimmerThree = shimmerThree;
        this.actionButton = actionButton;
        this.layoutTwo = layoutTwo;
        this.recyclerView = recyclerView;
        this.titleThree = titleThree;
        this.shimmerFour = shimmerFour;
        this.titleFour = titleFour;
        this.shimmerFive = shimmerFive;
        this.titleFive = titleFive;
        this.shimmerSix = shimmerSix;
        this.layoutThree = layoutThree;
        this.includedSection = includedSection;
    }

    @Override
    public final View getRoot() {
        // Always the scroll view; the included section's own root stays inside it.
        return this.root;
    }
}
