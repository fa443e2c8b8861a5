/*
 * Binds layout fragment_recording_details, a NestedScrollView with four title text views and four
 * CoreShimmerView placeholders. Both inflate overloads end in bind, which looks the eight children
 * up by id and hands them, with the root, to the constructor in field order. getRoot returns the
 * scroll view.
 */
package app.download;

import net.ralterex.medad.R;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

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
        return this.root;
    }

    /**
     * Uses a null parent, so no parent supplies layout parameters for the root during inflation.
     */
    public static ShimmerLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because the view is attached through
     * addView after inflation.
     */
    public static ShimmerLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recording_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of layout fragment_recording_details by their ids. */
    public static ShimmerLoadingBinding bind(View rootView) {
        // No presence checks are made: a missing id yields a null field, not an exception. A view
        // of another class throws ClassCastException here through the generic return type.
        TextView titleOne = rootView.findViewById(R.id.titleOne);
        CoreShimmerView shimmerOne = rootView.findViewById(R.id.shimmerOne);
        TextView titleTwo = rootView.findViewById(R.id.titleTwo);
        CoreShimmerView shimmerTwo = rootView.findViewById(R.id.shimmerTwo);
        TextView titleThree = rootView.findViewById(R.id.titleThree);
        CoreShimmerView shimmerThree = rootView.findViewById(R.id.shimmerThree);
        TextView titleFour = rootView.findViewById(R.id.titleFour);
        CoreShimmerView shimmerFour = rootView.findViewById(R.id.shimmerFour);
        // The root is cast to NestedScrollView, which throws if the layout root is of another
        // type.
        return new ShimmerLoadingBinding((NestedScrollView) rootView, titleOne, shimmerOne, titleTwo, shimmerTwo, titleThree, shimmerThree, titleFour, shimmerFour);
    }
}
