/*
 * Binds one card row that holds two text views and two images. inflateDevice inflates the device
 * row layout and maps its views onto the binding's generic names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding
implements ViewBinding {
    public final MaterialCardView card;
    public final ImageView badge;
    public final TextView caption;
    /**
     * 0 for bindings made by inflateDevice; getRoot returns the card for every value.
     */
    public final int variant;
    public final ImageView icon;
    public final TextView subtitle;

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

    /** A row of the other signed-in devices (layout item_other_device; variant 0). */
    public static ListItemBinding inflateDevice(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // parent supplies the layout parameters while attachToParent is false, which leaves adding
        // the row to the caller, such as a RecyclerView adapter.
        View root = inflater.inflate(net.ralterex.medad.R.layout.item_other_device, parent, false);
        // The mapping is by position: the last-used time goes to subtitle, the revoke icon to
        // icon, the platform icon to badge and the name to caption. findViewById returns null for
        // an id the layout lacks, and no check follows, so such a field would be null.
        return new ListItemBinding((MaterialCardView) root,
                (TextView) root.findViewById(net.ralterex.medad.R.id.device_last_used),
                (ImageView) root.findViewById(net.ralterex.medad.R.id.device_revoke),
                (ImageView) root.findViewById(net.ralterex.medad.R.id.device_platform_icon),
                (TextView) root.findViewById(net.ralterex.medad.R.id.device_name), 0);
    }
}
