/*
 * Inflates the assignments layout and binds it. inflate creates the view tree, and bind finds a
 * card, the image inside that card and a recycler view by id, throwing at the first one that is
 * absent. The card and its image are wrapped in an ImageCardBinding before the list is looked up,
 * and getRoot returns the scroll-view root.
 */
package app.binding;

import net.ralterex.medad.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import com.google.android.material.card.MaterialCardView;
import app.download.ImageCardBinding;

/**
 * The course assignments list: the sample assignment card and the placeholder list.
 */
public final class RecyclerFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageCardBinding itemHolder;

  @NonNull
  public final RecyclerView listView;

  public RecyclerFormBinding(@NonNull NestedScrollView rootView, @NonNull ImageCardBinding itemHolder, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.itemHolder = itemHolder;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static RecyclerFormBinding inflate(LayoutInflater inflater) {
    // The one-argument form passes no parent and does not attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static RecyclerFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_assignments, parent, false);
    // Attaching is done here rather than by the inflater, so bind receives the inflated root
    // itself instead of the parent. When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerFormBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception after the block names the first missing
    // view.
    missingId: {
      id = R.id.recycler_form_item_holder;
      MaterialCardView itemHolderView = ViewBindings.findChildViewById(rootView, id);
      if (itemHolderView == null) {
        break missingId;
      }
      id = R.id.recycler_form_item_holder_image_view;
      // The image id is searched only inside the card, so a view with this id elsewhere in the
      // layout does not satisfy it.
      ImageView itemHolder_imageView = ViewBindings.findChildViewById(itemHolderView, id);
      if (itemHolder_imageView == null) {
        break missingId;
      }
      ImageCardBinding itemHolder = new ImageCardBinding((MaterialCardView) itemHolderView, itemHolder_imageView, 0);

      id = R.id.recycler_form_list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when all three lookups pass. The root must be a NestedScrollView, or the cast
      // throws ClassCastException.
      return new RecyclerFormBinding((NestedScrollView) rootView, itemHolder, listView);
    }
    // Reached only by a break. getResourceName turns the failed id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
