/*
 * Holds the three views of one flashcard side, passed in already found rather than looked up from
 * a layout; getRoot returns the card, so the card is what the side attaches by.
 */
package flashcards;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** One side of a flashcard: its card, its text and the "n/total" counter. */
public final class FlashcardSideBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView text;
    public final TextView counter;

    public FlashcardSideBinding(MaterialCardView root, TextView text, TextView counter) {
        this.root = root;
        this.text = text;
        this.counter = counter;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }
}
