/*
 * Binds the assignment members screen: inflate builds fragment_assignment_users and bind finds the
 * toolbar, the search and filter buttons and the list in order. The toolbar is an included layout,
 * so its view is found by id and then bound by ActionToolbarBinding, which makes its own check for
 * the action button. Any missing view ends binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * An assignment's members: toolbar, search and filter buttons and the members list.
 */
public final class AssignmentUsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionToolbarBinding toolbar;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final RecyclerView listView;

  public AssignmentUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ActionToolbarBinding toolbar, @NonNull MaterialButton searchButton,
      @NonNull MaterialButton filterButton, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchButton = searchButton;
    this.filterButton = filterButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the root is added with addView when
    // attachToParent is true, so the returned binding always wraps the new root.
    View root = inflater.inflate(R.layout.fragment_assignment_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // A toolbar missing its button throws from ActionToolbarBinding.bind with that button's id,
      // not through the break below.
      ActionToolbarBinding toolbar = ActionToolbarBinding.bind(toolbarView);

      id = R.id.assignment_users_search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.assignment_users_filter_button;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.assignment_users_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new AssignmentUsersBinding((LinearLayout) rootView, toolbar, searchButton,
          filterButton, listView);
    }
    // Reached only by a break; id then holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
