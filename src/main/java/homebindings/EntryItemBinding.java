/*
 * Binds one included lesson card by finding its title inside the given view, so the same layout
 * can be included several times with the same title id.
 */
package homebindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

/**
 * One lesson card of the flashcard lessons screen (layout item_flashcards_entry): its title.
 */
public final class EntryItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView entryTitle;

  /**
   * Private so a binding only comes from bind, which has checked that the title exists.
   */
  private EntryItemBinding(@NonNull View rootView, @NonNull TextView entryTitle) {
    this.rootView = rootView;
    this.entryTitle = entryTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryItemBinding bind(@NonNull View rootView) {
    int id = R.id.entry_title;
    TextView entryTitle = ViewBindings.findChildViewById(rootView, id);
    if (entryTitle != null) {
      return new EntryItemBinding(rootView, entryTitle);
    }
    // getResourceName gives the full name, in the form package:id/entry_title, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
