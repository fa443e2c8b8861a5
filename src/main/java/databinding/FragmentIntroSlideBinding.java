/*
 * Groups the views of one intro slide into final fields; the constructor only stores what it is
 * given and does no lookup or null check. getRoot returns the scrolling root, so the decorative
 * cards, images, feature list and texts all scroll together.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout/fragment_intro_slide (built by IntroSlideFragment.createBinding).
 */
public final class FragmentIntroSlideBinding implements ViewBinding {
  public final NestedScrollView root;

  public final MaterialCardView bgTop;

  public final MaterialCardView bgBottom;

  public final ImageView mainImage;

  public final ImageView floatingIcon;

  public final LinearLayout featuresContainer;

  public final TextView badgeText;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * Typed as a plain View, so callers get only generic View operations on it unless they cast.
   */
  public final View backgroundView;

  public FragmentIntroSlideBinding(NestedScrollView root, MaterialCardView bgTop,
      MaterialCardView bgBottom, ImageView mainImage, ImageView floatingIcon,
      LinearLayout featuresContainer, TextView badgeText, TextView titleText,
      TextView descriptionText, View backgroundView) {
    this.root = root;
    this.bgTop = bgTop;
    this.bgBottom = bgBottom;
    this.mainImage = mainImage;
    this.floatingIcon = floatingIcon;
    this.featuresContainer = featuresContainer;
    this.badgeText = badgeText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.backgroundView = backgroundView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
