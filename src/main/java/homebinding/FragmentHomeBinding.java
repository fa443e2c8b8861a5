/*
 * Binds the home screen layout: inflate finds each view by id, fails at once if a required one is
 * absent, then builds the binding; the upload card is looked up last and may be absent.
 */
package homebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aemerse.slider.ImageCarousel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/**
 * View binding for layout/fragment_home: the loading placeholder, and the content with the
 * title, the image carousel and the three quick-action cards.
 */
public final class FragmentHomeBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * Wraps the shimmer view so the placeholder is reached through its own binding.
   */
  public final HomeShimmerBinding homeShimmer;

  public final LinearLayout homeContent;

  public final TextView titleText;

  public final ImageCarousel carousel;

  public final MaterialCardView cardOne;

  public final MaterialCardView cardTwo;

  public final MaterialCardView cardThree;

  /** The quick video upload card (opens the upload sheet). */
  public MaterialCardView cardUpload;

  public FragmentHomeBinding(FrameLayout root, HomeShimmerBinding homeShimmer,
      LinearLayout homeContent, TextView titleText, ImageCarousel carousel,
      MaterialCardView cardOne, MaterialCardView cardTwo, MaterialCardView cardThree) {
    this.root = root;
    this.homeShimmer = homeShimmer;
    this.homeContent = homeContent;
    this.titleText = titleText;
    this.carousel = carousel;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root is not attached and its layout attributes get no parent
    // to become layout params; the caller must attach the root itself.
    View view = inflater.inflate(R.layout.fragment_home, null, false);
    ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(view, R.id.home_shimmer);
    LinearLayout homeContent = ViewBindings.findChildViewById(view, R.id.home_content);
    TextView titleText = ViewBindings.findChildViewById(view, R.id.home_title);
    ImageCarousel carousel = ViewBindings.findChildViewById(view, R.id.home_carousel);
    MaterialCardView cardOne = ViewBindings.findChildViewById(view, R.id.home_card_one);
    MaterialCardView cardTwo = ViewBindings.findChildViewById(view, R.id.home_card_two);
    MaterialCardView cardThree = ViewBindings.findChildViewById(view, R.id.home_card_three);
    // One check covers every required view, so the message does not say which is absent; a layout
    // without home_carousel throws the same text as one without home_title.
    if (shimmer == null || homeContent == null || titleText == null || carousel == null
        || cardOne == null || cardTwo == null || cardThree == null) {
      throw new NullPointerException("Missing required view in fragment_home");
    }
    // The root is cast to FrameLayout, so a layout whose root is another type throws
    // ClassCastException here.
    FragmentHomeBinding binding = new FragmentHomeBinding((FrameLayout) view, new HomeShimmerBinding(shimmer), homeContent,
        titleText, carousel, cardOne, cardTwo, cardThree);
    // Set after construction and outside the null check: it stays null when the layout has no
    // home_card_upload, so callers must check it before use.
    binding.cardUpload = ViewBindings.findChildViewById(view, R.id.home_card_upload);
    return binding;
  }
}
