/*
 * Marks a RecyclerView row as selected the moment a finger touches it, passing the stored view
 * holder to the adapter's selection listener. One class serves three row types, chosen by kind
 * when the listener is built.
 */
package app.contentmanagement;

import androidx.recyclerview.widget.RecyclerView;

import android.view.MotionEvent;
import android.view.View;

/** @noinspection ALL */
public final class ChapterItemTouchListener implements View.OnTouchListener {
    /**
     * Chooses the holder cast: 0 for ContentsViewHolder, 1 for ContentCardViewHolder, any other
     * value for UploadViewHolder. A holder of the wrong type fails with ClassCastException on its
     * first touch.
     */
    public final int kind;
    public final CurriculumAdapter callbacks;
    public final RecyclerView.ViewHolder holder;

    public ChapterItemTouchListener(final CurriculumAdapter callbacks, final RecyclerView.ViewHolder holder, final int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.kind) {
            default: {
                // Action 0 is ACTION_DOWN, so selection fires once per gesture and not on move or
                // up events.
                if (motionEvent.getAction() == 0) {
                    this.callbacks.selectionListener.onCardSelected((UploadViewHolder) this.holder);
                }
                // Returning false leaves the touch unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
            case 1: {
                if (motionEvent.getAction() == 0) {
                    this.callbacks.selectionListener.onCardSelected((ContentCardViewHolder) this.holder);
                }
                return false;
            }
            case 0: {
                if (motionEvent.getAction() == 0) {
                    this.callbacks.selectionListener.onCardSelected((ContentsViewHolder) this.holder);
                }
                return false;
            }
        }
    }
}
