/*
 * Pairs a header card with its menu dots view. There is no inflate or bind, so whoever builds it
 * supplies both views and the variant, and getRoot always returns the card.
 */
package app.download;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A header card with its menu dots; variant tells which layout the card came from.
 */
public final class ItemHolderBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final ImageView dots;

  public final int variant;

  public ItemHolderBinding(@NonNull MaterialCardView rootCard, @NonNull ImageView dots,
      int variant) {
    this.rootCard = rootCard;
    this.dots = dots;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootCard;
  }
}
