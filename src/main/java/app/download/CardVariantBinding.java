/*
 * Wraps a single MaterialCardView as a view binding. It has no inflate or bind, so callers
 * construct it with a card and a variant number, and getRoot returns that card whatever the
 * variant.
 */
package app.download;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardVariantBinding implements ViewBinding {
    public final int variant;
    public final MaterialCardView rootCard;

    public CardVariantBinding(MaterialCardView rootCard, int variant) {
        this.variant = variant;
        this.rootCard = rootCard;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.rootCard;
            default:
                return this.rootCard;
        }
    }
}
