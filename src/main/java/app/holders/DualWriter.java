/*
 * Holds views found elsewhere, since it has no inflate method: the caller passes the card (which
 * getRoot returns), its add-forum button and the number of the layout variant they came from.
 */
package app.holders;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A card holding an add-forum button (the forum list toolbar, variant 2, or the add-forum card,
 * variant 21); only the card and the button are kept.
 */
public final class DualWriter implements ViewBinding {
    public final int variant;
    public final MaterialCardView root;
    public final MaterialButton addForum;

    public DualWriter(int variant, MaterialCardView root, MaterialButton addForum) {
        this.variant = variant;
        this.root = root;
        this.addForum = addForum;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }
}
