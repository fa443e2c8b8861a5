/*
 * Inflates fragment_notifications unattached and wraps its header row and list into final fields.
 * The header is found first, and its title and icon are then looked up inside the header only, so
 * those two IDs must sit below notificationsHeader. The list is looked up from the screen root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

/**
 * Holds the views of the notifications list: a header row (title and an action icon) above the
 * list.
 */
public final class NotificationsBinding implements ViewBinding {

    /** The header row. */
    public static final class HeaderBinding {
        public final LinearLayout root;
        public final TextView titleText;
        public final ImageView imageView;

        /**
         * HeaderBinding is a plain holder, not a ViewBinding, so it has no getRoot; the row is its
         * root field.
         */
        public HeaderBinding(LinearLayout root, TextView titleText, ImageView imageView) {
            this.root = root;
            this.titleText = titleText;
            this.imageView = imageView;
        }
    }

    public final LinearLayout rootLayout;
    public final HeaderBinding header;
    public final RecyclerView rvContent;

    public NotificationsBinding(LinearLayout rootLayout, HeaderBinding header, RecyclerView rvContent) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.rvContent = rvContent;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static NotificationsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_notifications, null, false);
        // The header's children are searched under header, so a title or icon placed elsewhere on
        // the screen would not be found.
        LinearLayout header = ViewBindings.findChildViewById(view, R.id.notificationsHeader);
        return new NotificationsBinding((LinearLayout) view,
                new HeaderBinding(header,
                        ViewBindings.findChildViewById(header, R.id.notificationsHeaderTitle),
                        ViewBindings.findChildViewById(header, R.id.notificationsHeaderIcon)),
                ViewBindings.findChildViewById(view, R.id.notificationsList));
    }
}
