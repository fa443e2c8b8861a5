/*
 * Holds one card row's view binding together with the adapter that created it. The binding's root
 * must be a MaterialCardView, or construction fails with ClassCastException.
 */
package app.contentmanagement;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;


/** @noinspection ALL*/
public final class ContentCardViewHolder extends RecyclerView.ViewHolder {
    public final CurriculumAdapter callbacks;

    public final SimpleItemBinding binding;

    /** The adapter, under the name the curriculum's bind code reads. */
    public final CurriculumAdapter adapter;

    public ContentCardViewHolder(final CurriculumAdapter callbacks, final SimpleItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.callbacks = callbacks;
        this.binding = binding;
        // callbacks and adapter always refer to the same adapter instance.
        this.adapter = callbacks;
    }
}
