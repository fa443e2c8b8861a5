/*
 * Pairs a text input with a material button under a scroll-view root, so a screen can read the
 * input and handle the button through fields. getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class InputButtonBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputEditText textInput;

  /**
   * Parameter names differ from fields: cardView becomes
   * actionButton.
   */
  public InputButtonBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText textInput, @NonNull MaterialButton cardView) {
    this.rootView = rootView;
    // The button is the third argument and the input is the second, which is the reverse of the
    // field order.
    this.actionButton = cardView;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
