/*
 * Groups four material cards under a scroll-view root, so a screen reaches each card through a
 * field instead of searching the view tree. All five references are final and are set once in the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardGridBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final MaterialCardView content0;

  @NonNull
  public final MaterialCardView contentView;

  @NonNull
  public final MaterialCardView punchBody;

  /**
   * Arguments are stored in the order they are given. The four cards share one type, so swapping
   * two of them at the call site still compiles but swaps the fields.
   */
  public CardGridBinding(@NonNull NestedScrollView rootView, @NonNull MaterialCardView content,
      @NonNull MaterialCardView content0, @NonNull MaterialCardView contentView,
      @NonNull MaterialCardView punchBody) {
    this.rootView = rootView;
    this.content = content;
    this.content0 = content0;
    this.contentView = contentView;
    this.punchBody = punchBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
