/*
 * Binds layout fragment_rooms_dashboard, a NestedScrollView holding three cards. Both inflate
 * overloads end in bind, which looks the cards up by id and wraps them with the root.
 */
package app.download;

import net.ralterex.medad.R;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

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
        return this.root;
    }

    public static ScrollCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout parameters during inflation. The view is
     * attached by addView, which needs a non-null parent when attachToParent is true.
     */
    public static ScrollCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rooms_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of layout fragment_rooms_dashboard by their ids. */
    public static ScrollCardsBinding bind(View rootView) {
        // No presence check is made, so a card id absent from the layout leaves that field null
        // instead of throwing. The root cast does throw if the layout's root is not a
        // NestedScrollView.
        MaterialCardView firstCard = rootView.findViewById(R.id.firstCard);
        MaterialCardView secondCard = rootView.findViewById(R.id.secondCard);
        MaterialCardView thirdCard = rootView.findViewById(R.id.thirdCard);
        return new ScrollCardsBinding((NestedScrollView) rootView, firstCard, secondCard, thirdCard);
    }
}
