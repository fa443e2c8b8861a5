/*
 * Holds the views of a card built around a Lottie animation: a root MaterialCardView, a second
 * card, three text views, the animation view and an icon. It has no inflate or bind, so callers
 * supply every view and the variant, and getRoot returns the root card whatever the variant.
 */
package app.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class LottieCardBinding implements ViewBinding {
    /**
     * Passed in by the caller. In effect getRoot does not depend on it, since both of its branches
     * return rootCard.
     */
    public final int variant;
    public final MaterialCardView rootCard;
    public final MaterialCardView secondaryCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LottieAnimationView animationView;
    public final TextView captionText;
    public final ImageView iconView;

    public LottieCardBinding(MaterialCardView rootCard, MaterialCardView secondaryCard, TextView titleText, TextView subtitleText, LottieAnimationView animationView, TextView captionText, ImageView iconView, int variant) {
        this.variant = variant;
        this.rootCard = rootCard;
        this.secondaryCard = secondaryCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.animationView = animationView;
        this.captionText = captionText;
        this.iconView = iconView;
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
