/*
 * Holds the scroll-view root and two material buttons of one layout, each stored once by the
 * constructor and never reassigned; getRoot hands back the scroll view so a caller can attach the
 * whole layout.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * The collective online sessions form: the date-range button and the time button.
 */
public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  public ButtonPairBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The return type is View, so a caller that needs the NestedScrollView itself reads the
    // rootView field instead of casting.
    return rootView;
  }
}
