/*
 * Binds one AI conversation row from item_ai_conversation: inflate builds the row and bind checks
 * its four child views in a nested chain, building the binding only when all are present. The
 * constructor is private, so bind is the only way to get a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

/**
 * Holds the views of one AI conversation row: title, last message preview, date and the icon shown
 * on the selected conversation.
 */
public final class ContentItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView previewText;
    public final TextView dateText;
    public final ImageView selectedIcon;

    private ContentItemBinding(LinearLayout root, TextView titleText, TextView previewText, TextView dateText, ImageView selectedIcon) {
        this.root = root;
        this.titleText = titleText;
        this.previewText = previewText;
        this.dateText = dateText;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row's own root is returned; with attachToParent true it is
        // added afterwards with addView.
        View root = inflater.inflate(R.layout.item_ai_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentItemBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails it still names the view that
        // was missing.
        int id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.previewText;
            TextView previewText = ViewBindings.findChildViewById(view, id);
            if (previewText != null) {
                id = R.id.dateText;
                TextView dateText = ViewBindings.findChildViewById(view, id);
                if (dateText != null) {
                    id = R.id.selectedIcon;
                    ImageView selectedIcon = ViewBindings.findChildViewById(view, id);
                    if (selectedIcon != null) {
                        return new ContentItemBinding((LinearLayout) view, titleText, previewText, dateText, selectedIcon);
                    }
                }
            }
        }
        // Reached when any lookup returns null; the row's root must also be a LinearLayout, or the
        // cast above throws.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
