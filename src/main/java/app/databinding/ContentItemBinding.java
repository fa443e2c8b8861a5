/*
 * Binds the four required child views of the item_lesson_content layout, whose root is a
 * MaterialCardView, into one holder. inflate always inflates detached, adds the root to the parent
 * itself only when asked, and then hands it to bind. bind looks up each child by ID in a fixed
 * order and stops at the first one absent. Callers then reach the title and the three buttons
 * through public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import net.ralterex.medad.R;

/**
 * A content row of the curriculum: title, type, duration and action buttons.
 */
public final class ContentItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final MaterialButton typeButton;

  @NonNull
  public final MaterialButton durationButton;

  @NonNull
  public final MaterialButton actionButton;

  public ContentItemBinding(@NonNull MaterialCardView root, @NonNull TextView contentTitle, @NonNull MaterialButton typeButton, @NonNull MaterialButton durationButton, @NonNull MaterialButton actionButton) {
    this.root = root;
    this.contentTitle = contentTitle;
    this.typeButton = typeButton;
    this.durationButton = durationButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which is what bind's MaterialCardView cast needs; attaching happens afterwards
    // through addView.
    View root = inflater.inflate(R.layout.item_lesson_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // One variable carries the ID being checked, so each failure branch hands missing the exact
    // resource that was absent. For example, a layout lacking content_duration_button throws
    // naming that ID after title and type were found.
    int id;
    id = R.id.content_title;
    TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
    if (contentTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_type_button;
    MaterialButton typeButton = ViewBindings.findChildViewById(rootView, id);
    if (typeButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_duration_button;
    MaterialButton durationButton = ViewBindings.findChildViewById(rootView, id);
    if (durationButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_action_button;
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      throw missing(rootView, id);
    }
    return new ContentItemBinding((MaterialCardView) rootView, contentTitle, typeButton, durationButton, actionButton);
  }

  /**
   * Returns rather than throws the exception, so each caller writes throw and the compiler sees
   * the branch end there; the message carries the full name from getResourceName.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
