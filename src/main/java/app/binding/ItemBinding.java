/*
 * Binds an inflated card view after checking that seven child views exist, and keeps only the
 * card, its thumbnail image and its title. bind is the only factory and always stores variant 0. A
 * missing child stops the lookups and raises an exception naming that child's id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;

import net.ralterex.medad.R;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    /**
     * Always 0 when built by bind; other values can only come from calling the constructor
     * directly, and getRoot returns the card for all of them.
     */
    public final int variant;
    public final MaterialCardView card;
    /**
     * Holds the view looked up under R.id.thumbnail; the R.id.avatar view is only checked for
     * presence.
     */
    public final ShapeableImageView avatar;
    public final TextView title;

    public ItemBinding(MaterialCardView card, ShapeableImageView shapeableImageView, TextView textView, int variant) {
        this.variant = variant;
        this.card = card;
        this.avatar = shapeableImageView;
        this.title = textView;
    }

    /**
     * Lookups run in the fixed order avatar, divider, subtitle, thumbnail, title, trailingIcon,
     * trailingText. id is reassigned before each one, so after a failed check it names the first
     * view not found, and the exception reports that view. The root must be a MaterialCardView for
     * the final cast to succeed.
     */
    public static ItemBinding bind(View view) {
        int id = R.id.avatar;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.divider;
            MaterialDivider materialDivider = (MaterialDivider)ViewBindings.findChildViewById(view, id);
            if (materialDivider != null) {
                id = R.id.subtitle;
                TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.thumbnail;
                    ShapeableImageView shapeableImageView = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                    if (shapeableImageView != null) {
                        id = R.id.title;
                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.trailingIcon;
                            TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.trailingText;
                                TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    return new ItemBinding((MaterialCardView)view, shapeableImageView, textView2, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0: {
                return this.card;
            }
            case 1: {
                return this.card;
            }
            default: {
                return this.card;
            }
        }
    }
}
