/*
 * Binds layout fragment_session_details, a NestedScrollView with six title text views, six
 * CoreShimmerView placeholders, two inner layouts, an icon, a divider and a footer. Both inflate
 * overloads end in bind, which looks up seventeen children by id. bind passes them, with the root,
 * to the constructor in the same order as the fields.
 */
package app.download;

import net.ralterex.medad.R;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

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
    /**
     * Typed as a plain View, so whatever view class the layout uses for dividerView binds without
     * a cast error.
     */
    public final View dividerView;
    public final LinearLayout footerLayout;

    /**
     * Takes eighteen parameters in field order. Several share a type, so passing titleTwo where
     * titleOne belongs compiles and binds the wrong view.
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
        return this.root;
    }

    /**
     * Inflates without a parent, so layout parameters declared on the layout's root element are
     * not applied during inflation.
     */
    public static ShimmerDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since the view is attached by addView after
     * inflating with attachToRoot false.
     */
    public static ShimmerDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_session_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of layout fragment_session_details by their ids. */
    public static ShimmerDetailBinding bind(View rootView) {
        // These lookups do not check for presence: a missing id leaves its field null and nothing
        // is thrown, so callers must null-check any view the layout lacks. The generic
        // findViewById infers each target type, so a view of the wrong class throws
        // ClassCastException at its assignment.
        TextView titleOne = rootView.findViewById(R.id.titleOne);
        CoreShimmerView shimmerOne = rootView.findViewById(R.id.shimmerOne);
        TextView titleTwo = rootView.findViewById(R.id.titleTwo);
        CoreShimmerView shimmerTwo = rootView.findViewById(R.id.shimmerTwo);
        TextView titleThree = rootView.findViewById(R.id.titleThree);
        CoreShimmerView shimmerThree = rootView.findViewById(R.id.shimmerThree);
        LinearLayout layoutOne = rootView.findViewById(R.id.layoutOne);
        LinearLayout layoutTwo = rootView.findViewById(R.id.layoutTwo);
        TextView titleFour = rootView.findViewById(R.id.titleFour);
        CoreShimmerView shimmerFour = rootView.findViewById(R.id.shimmerFour);
        TextView titleFive = rootView.findViewById(R.id.titleFive);
        CoreShimmerView shimmerFive = rootView.findViewById(R.id.shimmerFive);
        TextView titleSix = rootView.findViewById(R.id.titleSix);
        ImageView iconView = rootView.findViewById(R.id.iconView);
        CoreShimmerView shimmerSix = rootView.findViewById(R.id.shimmerSix);
        View dividerView = rootView.findViewById(R.id.dividerView);
        LinearLayout footerLayout = rootView.findViewById(R.id.footerLayout);
        // The root cast throws ClassCastException if the layout's root is not a NestedScrollView.
        return new ShimmerDetailBinding((NestedScrollView) rootView, titleOne, shimmerOne, titleTwo, shimmerTwo, titleThree, shimmerThree, layoutOne, layoutTwo, titleFour, shimmerFour, titleFive, shimmerFive, titleSix, iconView, shimmerSix, dividerView, footerLayout);
    }
}
