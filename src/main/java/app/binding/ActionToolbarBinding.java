/*
 * Binds a toolbar row whose only required child is its action button; bind looks it up and fails
 * with a NullPointerException naming the id when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * A screen's toolbar row with its action button.
 */
public final class ActionToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  public ActionToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionToolbarBinding bind(@NonNull View rootView) {
    int id = R.id.action_toolbar_button;
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
      // The row itself must be a LinearLayout, and the button must sit beneath it rather than be
      // the root, since findChildViewById searches only below the view it is given.
      return new ActionToolbarBinding((LinearLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
