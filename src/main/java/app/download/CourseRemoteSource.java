/*
 * A view binding around one MaterialCardView, built directly from the card and a variant number.
 * getRoot returns that same card for variant 0, for 1 and for any other value, so the variant
 * never changes what callers get back.
 */
package app.download;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CourseRemoteSource implements ViewBinding {
    public final int variant;
    public final MaterialCardView rootCard;

    public CourseRemoteSource(MaterialCardView rootCard, int variant) {
        this.variant = variant;
        this.rootCard = rootCard;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.rootCard;
            case 1:
                return this.rootCard;
            default:
                return this.rootCard;
        }
    }
}
