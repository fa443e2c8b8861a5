package app.contentmanagement;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.ui.adapter2.SimpleItemBinding;

/** @noinspection ALL*/
public final class ContentCardViewHolder extends RecyclerView.ViewHolder {
    public final CurriculumAdapter callbacks;

    public final SimpleItemBinding binding;

    public ContentCardViewHolder(final CurriculumAdapter callbacks, final SimpleItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.callbacks = callbacks;
        this.binding = binding;
    }
}
