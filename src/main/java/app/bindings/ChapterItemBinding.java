/*
 * Binds one chapter card: a header row with title, description and expand icon, an expanded
 * container with the contents list, and an included error layout. inflate creates item_chapter and
 * passes the root to bind, which checks seven children in order and throws on the first one
 * missing. The error layout's view is then handed to ErrorLayoutBinding.bind and kept as a nested
 * binding. The constructor stores views without checks.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.bindings.ErrorLayoutBinding;
import com.google.android.material.card.MaterialCardView;
import net.ralterex.medad.R;

/**
 * A chapter row of the curriculum: its header (title, description, expand icon) and the expandable list of its contents.
 */
public final class ChapterItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final TextView chapterDescription;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final LinearLayout expandedContainer;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  public ChapterItemBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout headerLayout, @NonNull TextView chapterTitle, @NonNull TextView chapterDescription, @NonNull ImageView expandIcon, @NonNull LinearLayout expandedContainer, @NonNull RecyclerView contentList, @NonNull ErrorLayoutBinding errorLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.chapterTitle = chapterTitle;
    this.chapterDescription = chapterDescription;
    this.expandIcon = expandIcon;
    this.expandedContainer = expandedContainer;
    this.contentList = contentList;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets inflate return the card itself rather than the parent, while a non-null parent
    // still supplies layout params. The card is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check throws at once. The helper only builds the exception and the throw stays here, so
    // the compiler knows the method cannot go on with a null view.
    id = R.id.headerLayout;
    LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
    if (headerLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.chapter_title;
    TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
    if (chapterTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.chapter_description;
    TextView chapterDescription = ViewBindings.findChildViewById(rootView, id);
    if (chapterDescription == null) {
      throw missing(rootView, id);
    }
    id = R.id.chapter_expand_icon;
    ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
    if (expandIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.chapter_expanded_container;
    LinearLayout expandedContainer = ViewBindings.findChildViewById(rootView, id);
    if (expandedContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.chapter_content_list;
    RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
    if (contentList == null) {
      throw missing(rootView, id);
    }
    id = R.id.chapter_error_layout;
    // Found as a plain View and handed to ErrorLayoutBinding.bind, which receives that included
    // view rather than rootView.
    View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (errorLayoutView == null) {
      throw missing(rootView, id);
    }
    ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);
    // Every lookup succeeded. The root must be a MaterialCardView or the cast throws
    // ClassCastException.
    return new ChapterItemBinding((MaterialCardView) rootView, headerLayout, chapterTitle, chapterDescription, expandIcon, expandedContainer, contentList, errorLayout);
  }

  /**
   * Returns the exception rather than throwing it, so each caller writes its own throw. The
   * message carries the full resource name of id, for example that of chapter_content_list when
   * the list is absent.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
