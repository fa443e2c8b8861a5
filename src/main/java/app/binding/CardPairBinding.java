/*
 * Holds a scroll view root and the two cards placed in it. It only stores the views it is given
 * and has no inflate or bind of its own, so the caller supplies all three.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class CardPairBinding
implements ViewBinding {
    public final MaterialCardView bottomCard;
    public final NestedScrollView root;
    public final MaterialCardView topCard;

    public CardPairBinding(NestedScrollView root, MaterialCardView topCard, MaterialCardView bottomCard) {
        this.root = root;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
