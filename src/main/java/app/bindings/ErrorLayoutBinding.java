/*
 * Binds the lesson error layout: inflate builds the view tree under an optional parent and passes
 * the root to bind, which looks up the message text and the retry button by id and fails fast if
 * either is absent. The result keeps the three views for the screen to fill and wire, with the
 * root LinearLayout returned as getRoot.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import net.ralterex.medad.R;

/**
 * An error state of the lessons tab (whole list or one chapter): its container, message and retry button.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton button;

  public ErrorLayoutBinding(@NonNull LinearLayout errorContainer, @NonNull TextView errorText, @NonNull MaterialButton button) {
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return errorContainer;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attaching is left to the
    // addView below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.layout_lesson_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.lesson_error_text;
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    // A layout without this id fails here, at bind time, rather than on first use.
    if (errorText == null) {
      throw missing(rootView, id);
    }
    id = R.id.lesson_error_button;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      throw missing(rootView, id);
    }
    // The root is cast, so a layout whose root is not a LinearLayout throws ClassCastException.
    return new ErrorLayoutBinding((LinearLayout) rootView, errorText, button);
  }

  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
