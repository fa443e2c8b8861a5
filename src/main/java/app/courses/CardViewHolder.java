/*
 * Wraps a DetailPanelBinding in a RecyclerView view holder, using the binding's root card as
 * itemView and keeping the binding so users of the holder can reach its child views.
 */
package app.courses;

import androidx.recyclerview.widget.RecyclerView;

import app.courses.cards.DetailPanelBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final DetailPanelBinding binding;

    public CardViewHolder(DetailPanelBinding detailPanelBinding) {
        // The binding's root must be a MaterialCardView, or this cast throws ClassCastException.
        super((MaterialCardView) detailPanelBinding.rootView);
        this.binding = detailPanelBinding;
    }
}
