/*
 * Binds the flashcard courses layout: inflate creates the view tree and bind looks up each
 * required child, wrapping the included search bar in its own binding.
 */
package homebindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

/**
 * The flashcard courses list (layout fragment_flashcards_courses): the search bar and the list.
 */
public final class CoursesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBarBinding includeSearch;

  @NonNull
  public final RecyclerView recyclerView;

  private CoursesBinding(@NonNull LinearLayout rootView, @NonNull SearchBarBinding includeSearch,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeSearch = includeSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, which
    // bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_flashcards_courses, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursesBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the last id looked up, which is the absent one; with the search
    // bar present and no recycler_view, the message names recycler_view.
    missingId: {
      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayout or the cast throws.
      return new CoursesBinding((LinearLayout) rootView, SearchBarBinding.bind(includeSearch), recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
