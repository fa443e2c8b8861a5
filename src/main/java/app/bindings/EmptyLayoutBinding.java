/*
 * Binds the lessons tab's empty state. Its root LinearLayout is itself the container, so only the
 * message text is looked up. inflate creates layout_lesson_empty and passes the root to bind. The
 * message view must exist or bind throws an exception naming it.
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
import net.ralterex.medad.R;

/**
 * The empty state of the lessons tab: its container and message.
 */
public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  public EmptyLayoutBinding(@NonNull LinearLayout emptyContainer, @NonNull TextView emptyText) {
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return emptyContainer;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root for bind. The root is added to parent only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_lesson_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.lesson_empty_text;
    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
    if (emptyText == null) {
      throw missing(rootView, id);
    }
    // The root becomes emptyContainer, the same object getRoot returns. A root that is not a
    // LinearLayout throws ClassCastException.
    return new EmptyLayoutBinding((LinearLayout) rootView, emptyText);
  }

  /**
   * Builds the exception with the full resource name of id for bind to throw, for example naming
   * lesson_empty_text when the message is absent.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
