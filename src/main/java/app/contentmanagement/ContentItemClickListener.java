/*
 * Sends a click on a row to one of the adapter's two callbacks, handing over the row's Chapter
 * item.
 */
package app.contentmanagement;

import android.view.View;

import app.model.Chapter;

/** @noinspection ALL */
public final class ContentItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CurriculumAdapter callbacks;
    public final Chapter item;

    public ContentItemClickListener(final CurriculumAdapter callbacks, final Chapter item, final int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 goes to the chapter callback and every other kind to the content callback. Both
        // callbacks are read at click time rather than at construction.
        switch (this.kind) {
            default: {
                this.callbacks.getOnContentClick().invoke(this.item);
                return;
            }
            case 0: {
                this.callbacks.getOnChapterClick().invoke(this.item);
                return;
            }
        }
    }
}
