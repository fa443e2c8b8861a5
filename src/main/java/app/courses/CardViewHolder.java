package app.courses;

import V1.q0_2;

import app.download.DetailPanelBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a card row; the binding's root view must be a MaterialCardView or the cast throws.
 */
public final class CardViewHolder extends q0_2 {

    public final DetailPanelBinding binding;

    public CardViewHolder(DetailPanelBinding detailPanelBinding) {
        super((MaterialCardView) detailPanelBinding.rootView);
        this.binding = detailPanelBinding;
    }
}
