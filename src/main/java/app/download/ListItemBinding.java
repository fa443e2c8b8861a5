/*
 * Holds the views of a list row in one of two shapes: variant 0 is rooted in a LinearLayout and
 * variant 1 in a MaterialCardView, chosen by which constructor runs. The fields use common
 * supertypes so that both shapes fit, and getRoot casts container back to the type its variant
 * stored.
 */
package app.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    public final int variant;
    /**
     * Variant 0 stores a MaterialButton here and variant 1 a MaterialCardView, so cast according
     * to variant.
     */
    public final View actionView;
    public final ViewGroup container;
    public final TextView dateText;
    public final TextView detailText;
    /**
     * A Chip in variant 0, a LinearProgressIndicator in variant 1.
     */
    public final View badge;
    public final TextView priceText;
    /**
     * A MaterialButton in variant 0, a ShapeableImageView in variant 1.
     */
    public final View secondaryAction;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    public ListItemBinding(LinearLayout container, TextView titleText, MaterialCardView cardView, MaterialButton actionView, ShapeableImageView imageView, TextView subtitleText, TextView detailText, TextView statusText, MaterialButton secondaryAction, Chip badge, TextView priceText, TextView dateText) {
        this.variant = 0;
        this.container = container;
        this.titleText = titleText;
        this.actionView = actionView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.secondaryAction = secondaryAction;
        this.badge = badge;
        this.priceText = priceText;
        this.dateText = dateText;
    }

    public ListItemBinding(MaterialCardView container, TextView titleText, MaterialCardView actionView, ShapeableImageView secondaryAction, TextView subtitleText, TextView detailText, TextView statusText, LinearProgressIndicator badge, TextView priceText, TextView dateText) {
        this.variant = 1;
        this.container = container;
        this.titleText = titleText;
        this.actionView = actionView;
        this.secondaryAction = secondaryAction;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.badge = badge;
        this.priceText = priceText;
        this.dateText = dateText;
    }

    @Override
    public final View getRoot() {
        // Neither cast can fail. Variant 0 is set only by the constructor taking a LinearLayout,
        // and variant 1 only by the one taking a MaterialCardView.
        switch (variant) {
            case 0:
                return (LinearLayout) this.container;
            default:
                return (MaterialCardView) this.container;
        }
    }
}
