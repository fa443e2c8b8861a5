package app.contentmanagement;

import com.google.android.material.card.MaterialCardView;

import app.ui.adapter2.SimpleItemBinding;

/** @noinspection ALL*/
public final class ContentCardViewHolder extends V1.q0_2 {
    public final CurriculumAdapter callbacks;

    public final SimpleItemBinding binding;

    public ContentCardViewHolder(final CurriculumAdapter callbacks, final SimpleItemBinding binding) {
        // The callbacks field is set before the super call, so it is already in place during
        // superclass construction.
        this.callbacks = callbacks;
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
