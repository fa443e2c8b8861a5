/*
 * Binds layout fragment_room_user_details, a NestedScrollView with text views, images,
 * CoreShimmerView placeholders, a button, a RecyclerView and an included card. bind looks up
 * nineteen views by id and builds an ImageCardBinding for the included card directly. It then
 * passes everything to the constructor, and the trailing getters give alias names for most of
 * these fields.
 */
package app.download;

import net.ralterex.medad.R;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;
import com.google.android.material.card.MaterialCardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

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
    /**
     * The included card's binding. Its image comes from id includedSectionImage, not from the ids
     * that ImageCardBinding.bind checks.
     */
    public final ImageCardBinding includedSection;

    /**
     * Takes twenty parameters in field order. Many share a type, so a swapped pair of TextViews or
     * shimmers compiles and binds the wrong view.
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
        return this.root;
    }

    /**
     * Inflates with no parent, so layout parameters declared on the root element are not applied
     * during inflation.
     */
    public static ShimmerProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because attaching is done by addView after
     * inflation with attachToRoot false.
     */
    public static ShimmerProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_room_user_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of layout fragment_room_user_details by their ids. */
    public static ShimmerProfileBinding bind(View rootView) {
        // Plain findViewById lookups with no presence check: a missing id leaves that field null.
        // A view of a different class throws ClassCastException through the generic return type.
        ImageView imageView = rootView.findViewById(R.id.imageView);
        TextView titleOne = rootView.findViewById(R.id.titleOne);
        ImageView imageTwo = rootView.findViewById(R.id.imageTwo);
        CoreShimmerView shimmerOne = rootView.findViewById(R.id.shimmerOne);
        TextView titleTwo = rootView.findViewById(R.id.titleTwo);
        CoreShimmerView shimmerTwo = rootView.findViewById(R.id.shimmerTwo);
        LinearLayout layoutOne = rootView.findViewById(R.id.layoutOne);
        CoreShimmerView shimmerThree = rootView.findViewById(R.id.shimmerThree);
        MaterialButton actionButton = rootView.findViewById(R.id.actionButton);
        LinearLayout layoutTwo = rootView.findViewById(R.id.layoutTwo);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        TextView titleThree = rootView.findViewById(R.id.titleThree);
        CoreShimmerView shimmerFour = rootView.findViewById(R.id.shimmerFour);
        TextView titleFour = rootView.findViewById(R.id.titleFour);
        CoreShimmerView shimmerFive = rootView.findViewById(R.id.shimmerFive);
        TextView titleFive = rootView.findViewById(R.id.titleFive);
        CoreShimmerView shimmerSix = rootView.findViewById(R.id.shimmerSix);
        LinearLayout layoutThree = rootView.findViewById(R.id.layoutThree);
        // Looked up as a MaterialCardView because ImageCardBinding stores its root with that type.
        MaterialCardView includedCard = rootView.findViewById(R.id.includedSection);
        // Builds the included binding through its constructor instead of ImageCardBinding.bind, so
        // none of bind's five id checks run and only includedSectionImage is looked up. A layout
        // without includedSection makes includedCard null, and this line then throws
        // NullPointerException. Variant 0 is passed, and getRoot returns the card for any variant.
        ImageCardBinding includedSection = new ImageCardBinding(includedCard, includedCard.findViewById(R.id.includedSectionImage), 0);
        return new ShimmerProfileBinding((NestedScrollView) rootView, imageView, titleOne, imageTwo, shimmerOne, titleTwo, shimmerTwo, layoutOne, shimmerThree, actionButton, layoutTwo, recyclerView, titleThree, shimmerFour, titleFour, shimmerFive, titleFive, shimmerSix, layoutThree, includedSection);
    }

    // The views under the names the user details screen of rooms management uses.
    public LinearLayout getProfileLayout() { return layoutOne; }
    /**
     * Alias numbering does not follow field numbering. The profile pairs layoutOne with
     * shimmerThree, messages pairs titleOne with shimmerOne, and the title pairs titleTwo with
     * shimmerTwo. Joined pairs titleThree with shimmerFour, rooms pairs titleFour with
     * shimmerFive, and followers pairs titleFive with shimmerSix.
     */
    public CoreShimmerView getProfileShimmer() { return shimmerThree; }
    public TextView getMessagesText() { return titleOne; }
    public CoreShimmerView getMessagesShimmer() { return shimmerOne; }
    public TextView getTitleText() { return titleTwo; }
    public CoreShimmerView getNameShimmer() { return shimmerTwo; }
    /**
     * Returns an ImageView, imageTwo, whereas the other shimmer getters return CoreShimmerView.
     */
    public ImageView getProfileImageShimmer() { return imageTwo; }
    public TextView getJoinedText() { return titleThree; }
    public CoreShimmerView getJoinedShimmer() { return shimmerFour; }
    public TextView getRoomText() { return titleFour; }
    public CoreShimmerView getRoomsShimmer() { return shimmerFive; }
    public TextView getFollowersText() { return titleFive; }
    public CoreShimmerView getFollowersShimmer() { return shimmerSix; }
    /**
     * imageView, actionButton, recyclerView, layoutThree and includedSection have no alias and are
     * read through their fields.
     */
    public LinearLayout getMenuRow() { return layoutTwo; }
}
