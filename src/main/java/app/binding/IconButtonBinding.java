/*
 * Holds a frame-layout root with a material button and an image view, each set once by the
 * constructor; getRoot returns the frame layout for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class IconButtonBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialButton cardView;

  @NonNull
  public final ImageView punchBody;

  public IconButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cardView,
      @NonNull ImageView punchBody) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.punchBody = punchBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
