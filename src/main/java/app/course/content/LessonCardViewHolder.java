/*
 * Holds one list row's ContentItemBinding and the MixedListAdapter passed in; the binding's root
 * must be a MaterialCardView, because the constructor casts it before handing it to
 * RecyclerView.ViewHolder.
 */
package app.course.content;

import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ContentItemBinding;
import app.ui.adapter.MixedListAdapter;

import com.google.android.material.card.MaterialCardView;

public final class LessonCardViewHolder extends RecyclerView.ViewHolder {
    public final ContentItemBinding itemBinding;
    public final MixedListAdapter presenter;

    public LessonCardViewHolder(MixedListAdapter mixedListAdapter, ContentItemBinding contentItemBinding) {
        super((MaterialCardView) contentItemBinding.root);
        this.presenter = mixedListAdapter;
        this.itemBinding = contentItemBinding;
    }
}
