package app.download;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holder for a scroll view containing three cards, passed in by the caller.
 */
public final class ScrollCardsBinding implements ViewBinding {
    public final NestedScrollView root;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView thirdCard;

    public ScrollCardsBinding(NestedScrollView root, MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView thirdCard) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
    }

    @Override
    public final View getRoot() {
        // Always the scroll view, never one of the cards.
        return this.root;
    }
}
