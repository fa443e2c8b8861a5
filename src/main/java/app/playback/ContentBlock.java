/*
 * Holds the three views of a forum card and returns the card as the binding root, so the card can
 * be handled like any other view binding.
 */
package app.playback;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A forum card: the card root, its action button and its menu dots; variant tells which layout the
 * card came from.
 */
public final class ContentBlock implements ViewBinding {
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView dots;

  /**
   * Set by whoever builds the binding; nothing in this class reads it, so its numbers mean only
   * what the callers give them.
   */
  public final int variant;

  public ContentBlock(@NonNull MaterialCardView rootCard, @NonNull MaterialButton button,
      @NonNull ImageView dots, int variant) {
    this.rootCard = rootCard;
    this.button = button;
    this.dots = dots;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootCard;
  }
}
