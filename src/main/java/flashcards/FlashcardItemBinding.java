/*
 * Holds a flashcard row's views: the root frame, the flip view and a FlashcardSideBinding for each
 * side, with getRoot returning the frame.
 */
package flashcards;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.wajahatkarim3.easyflipview.EasyFlipView;

/** A flashcard row: the flip view holding the answer side (back) and the question side (front). */
public final class FlashcardItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final FlashcardSideBinding back;
    public final FlashcardSideBinding front;
    public final EasyFlipView flipView;

    /**
     * Both sides and the flip view are stored exactly as given, with no null check.
     */
    public FlashcardItemBinding(FrameLayout root, FlashcardSideBinding back, FlashcardSideBinding front,
            EasyFlipView flipView) {
        this.root = root;
        this.back = back;
        this.front = front;
        this.flipView = flipView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
