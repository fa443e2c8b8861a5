/*
 * A view binding over a single MaterialCardView, plus an int that callers read to tell which
 * layout produced the card. getRoot returns the card.
 */
package resultcards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The summary card of a member's exam result; variant tells which layout the card came from.
 */
public final class ResultCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootCard;

  public final int variant;

  public ResultCardBinding(@NonNull MaterialCardView rootCard, int variant) {
    this.rootCard = rootCard;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootCard;
  }
}
