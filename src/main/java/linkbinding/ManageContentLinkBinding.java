/*
 * Binds the link content editor's layout to a typed handle; the root is the only bound view. Both
 * inflate overloads end in bind(), which accepts the root only when it is a NestedScrollView.
 */
package linkbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.ralterex.medad.R;

/**
 * Link content editor; the screen binds no views beyond its root.
 */
public final class ManageContentLinkBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public ManageContentLinkBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageContentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageContentLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params. The root is then
    // added to the parent only when the caller asked for it.
    View root = inflater.inflate(R.layout.fragment_manage_content_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageContentLinkBinding bind(@NonNull View rootView) {
    int id = rootView.getId();
    missingId: {
      if (rootView instanceof NestedScrollView) return new ManageContentLinkBinding((NestedScrollView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
