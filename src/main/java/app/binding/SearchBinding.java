/*
 * Binds a layout that holds one required search input under a scroll-view root. inflate creates
 * the view tree, bind finds the input by id and throws when it is absent, and the constructor
 * keeps both references. getRoot is declared to return NestedScrollView, so callers get the
 * concrete root without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import net.ralterex.medad.R;

/**
 * A member's assignment: the search input.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText searchInput;

  public SearchBinding(@NonNull NestedScrollView rootView, @NonNull TextInputEditText searchInput) {
    this.rootView = rootView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit it, while attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.fragment_assignment_user_details, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assignment_user_details_search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new SearchBinding((NestedScrollView) rootView, searchInput);
    }
    // Only reached when the search input is missing; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
