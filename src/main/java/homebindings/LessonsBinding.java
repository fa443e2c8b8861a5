/*
 * Binds the flashcard lessons layout: three included lesson cards each get an EntryItemBinding and
 * the list is found directly; inflate and bind throw if any of them is absent.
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
 * The flashcard lessons screen (layout fragment_flashcards_lessons): three lesson cards above the
 * list.
 */
public final class LessonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three cards share the entry_title id, so each title is found inside its own card's view
   * rather than from the root.
   */
  @NonNull
  public final EntryItemBinding courseThumbEntryItem;

  @NonNull
  public final EntryItemBinding summaryAudioItem;

  @NonNull
  public final EntryItemBinding summaryTextItem;

  @NonNull
  public final RecyclerView recyclerView;

  private LessonsBinding(@NonNull LinearLayout rootView, @NonNull EntryItemBinding courseThumbEntryItem,
      @NonNull EntryItemBinding summaryAudioItem, @NonNull EntryItemBinding summaryTextItem,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.courseThumbEntryItem = courseThumbEntryItem;
    this.summaryAudioItem = summaryAudioItem;
    this.summaryTextItem = summaryTextItem;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view the layout root that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_flashcards_lessons, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonsBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in order and the first absent one breaks out with id naming it; with no
    // summary_text_item, summary_audio_item was found and the message names summary_text_item.
    missingId: {
      id = R.id.course_thumb_entry_item;
      View courseThumbEntryItem = ViewBindings.findChildViewById(rootView, id);
      if (courseThumbEntryItem == null) {
        break missingId;
      }
      id = R.id.summary_audio_item;
      View summaryAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryAudioItem == null) {
        break missingId;
      }
      id = R.id.summary_text_item;
      View summaryTextItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextItem == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cards are bound only after all four views exist; a card without its entry_title then
      // throws from EntryItemBinding.bind with that id in the message.
      return new LessonsBinding((LinearLayout) rootView, EntryItemBinding.bind(courseThumbEntryItem),
          EntryItemBinding.bind(summaryAudioItem), EntryItemBinding.bind(summaryTextItem), recyclerView);
    }
    // Reached only through a break, as the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
