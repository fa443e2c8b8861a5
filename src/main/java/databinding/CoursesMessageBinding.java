/*
 * Binds the message layout shown for an empty or error list state. inflate builds
 * layout_courses_message and hands the tree to bind, which finds the text and retry button by ID.
 * bind stops with a NullPointerException naming the first ID it cannot find.
 * FragmentCoursesBinding calls bind once for each included copy, so both states share one set of
 * inner IDs.
 */
package databinding;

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
 * The empty or error state of the my-courses list: its message and (error state) retry button.
 */
public final class CoursesMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton retryButton;

  public CoursesMessageBinding(@NonNull LinearLayout root, @NonNull TextView message, @NonNull MaterialButton retryButton) {
    this.root = root;
    this.message = message;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoursesMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursesMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added to parent afterwards, so bind gets the
    // layout's own root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_courses_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursesMessageBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.courses_message_text;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      throw missing(rootView, id);
    }
    id = R.id.courses_message_retry;
    MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
    if (retryButton == null) {
      throw missing(rootView, id);
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type fails here
    // with ClassCastException.
    return new CoursesMessageBinding((LinearLayout) rootView, message, retryButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName turns the int ID into its full resource name, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
