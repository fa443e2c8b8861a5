package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a list card. Every variant returns the card as root.
 */
public final class ListItemBinding
implements ViewBinding {
    public final MaterialCardView card;
    public final ImageView badge;
    public final TextView caption;
    public final int variant;
    public final ImageView icon;
    public final TextView subtitle;

    /**
     * The two ImageView parameters are only told apart by position: the first is the icon, the
     * second the badge.
     */
    public ListItemBinding(MaterialCardView card, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, int variant) {
        this.variant = variant;
        this.card = card;
        this.subtitle = textView;
        this.icon = imageView;
        this.badge = imageView2;
        this.caption = textView2;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0: {
                return this.card;
            }
            default: {
                return this.card;
            }
        }
    }
}
