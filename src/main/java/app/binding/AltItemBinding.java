/*
 * Binds an already-inflated card view and exposes its thumbnail image and title text. The two
 * static factories run the same seven child lookups and differ only in the variant number they
 * store: 0 from bind, 1 from bindSecond. Every lookup must succeed before a binding is built, and
 * the first lookup that fails ends the search with an exception naming that view. getRoot ignores
 * the variant and returns the card in every case.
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

/**
 * Only three of the views involved in bind end up in the binding: the card, the thumbnail and the
 * title. The divider, subtitle, avatar image and trailing views must exist but are not kept.
 */
public final class AltItemBinding implements ViewBinding {
    /**
     * Set by the factory that built this binding: 0 from bind, 1 from bindSecond. Only getRoot
     * reads it, and both values give the same result there.
     */
    public final int variant;
    public final MaterialCardView card;
    /**
     * Holds the view found under R.id.thumbnail, not the one found under R.id.avatar.
     */
    public final ShapeableImageView avatar;
    public final TextView title;

    public AltItemBinding(MaterialCardView materialCardView, ShapeableImageView shapeableImageView, TextView textView, int variant) {
        this.variant = variant;
        this.card = materialCardView;
        this.avatar = shapeableImageView;
        this.title = textView;
    }

    /**
     * Each child is searched for under view with ViewBindings.findChildViewById, which looks
     * through view's children rather than view itself and returns null when nothing matches. id is
     * reassigned before every lookup, so when a check fails and control falls out of the nested
     * ifs, id still names the missing view. For example, if avatar and divider exist but subtitle
     * does not, id is R.id.subtitle at the throw, and thumbnail, title and the trailing views are
     * never searched.
     */
    public static AltItemBinding bind(View view) {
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
                                    // The root itself must be a MaterialCardView; any other view
                                    // type makes this cast throw ClassCastException even after all
                                    // seven lookups passed.
                                    return new AltItemBinding((MaterialCardView)view, shapeableImageView, textView2, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing id, which goes into
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same lookups, order and failure path as bind; only the stored variant differs, so any change
     * to the required views has to be made in both methods.
     */
    public static AltItemBinding bindSecond(View view) {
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
                                    return new AltItemBinding((MaterialCardView)view, shapeableImageView, textView2, 1);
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
            default: {
                return this.card;
            }
        }
    }
}
