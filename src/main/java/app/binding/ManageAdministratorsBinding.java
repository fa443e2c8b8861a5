/*
 * Gives the course-administrators screen its views as typed fields. inflate builds the layout and
 * hands its root to bind, which looks up five children in order and fails on the first one absent.
 * The constructor takes the views as given and checks nothing. Callers then use getRoot as the
 * screen's content and the fields to drive the two lists and the add button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import net.ralterex.medad.R;

/**
 * Course administrators screen: toolbar image, add button, placeholder list and content list.
 */
public final class ManageAdministratorsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final RecyclerView placeholderList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ManageAdministratorsBinding(@NonNull LinearLayout rootView, @NonNull ImageView toolbarImage, @NonNull MaterialButton addButton, @NonNull RecyclerView placeholderList, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarImage = toolbarImage;
    this.addButton = addButton;
    this.placeholderList = placeholderList;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAdministratorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not applied until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAdministratorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is what bind
    // needs, while a non-null parent still supplies layout params. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_manage_administrators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAdministratorsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view, so only
    // the first missing view is reported. For example, an absent add button gives the resource
    // name of admins_add_button even if later views are missing too.
    missingId: {
      id = R.id.admins_toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.admins_add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.admins_placeholder_list;
      RecyclerView placeholderList = ViewBindings.findChildViewById(rootView, id);
      if (placeholderList == null) {
        break missingId;
      }

      id = R.id.admins_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.admins_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ManageAdministratorsBinding((LinearLayout) rootView, toolbarImage, addButton, placeholderList, contentLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
