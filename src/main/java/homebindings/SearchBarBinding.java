/*
 * Binds the included search bar by keeping its root alone; bind looks nothing up, so it cannot
 * throw for an absent view.
 */
package homebindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The search bar included at the top of the flashcard courses list; the whole bar is tappable.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private SearchBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    return new SearchBarBinding(rootView);
  }
}
