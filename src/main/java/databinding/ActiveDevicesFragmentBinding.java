/*
 * Inflates the active-devices layout and gathers its views into one object. The error row and the
 * footer are wrapped in their own nested holders, so callers reach, for example, footer.button or
 * errorLayout.message. inflate does every lookup itself and checks none of the results. An id
 * absent from the layout therefore leaves the matching field null instead of throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * Holds the views of the active-devices screen: the devices list, the error row and the footer
 * with the "sign out other devices" button (its title and progress).
 */
public final class ActiveDevicesFragmentBinding implements ViewBinding {

    /** The footer row. */
    public static final class FooterBinding {
        public final LinearLayout root;
        public final TextView title;
        /**
         * The footer's progress bar, kept under the name variant.
         */
        public final ProgressBar variant;
        public final MaterialButton button;

        public FooterBinding(LinearLayout root, TextView title, ProgressBar variant, MaterialButton button) {
            this.root = root;
            this.title = title;
            this.variant = variant;
            this.button = button;
        }
    }

    /** The error row. */
    public static final class ErrorBinding {
        public final LinearLayout root;
        public final TextView message;

        public ErrorBinding(LinearLayout root, TextView message) {
            this.root = root;
            this.message = message;
        }
    }

    /**
     * The inflated view itself, cast to LinearLayout in inflate; getRoot returns it.
     */
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ErrorBinding errorLayout;
    public final FooterBinding footer;

    public ActiveDevicesFragmentBinding(LinearLayout rootLayout, RecyclerView recyclerView, ErrorBinding errorLayout, FooterBinding footer) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.errorLayout = errorLayout;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ActiveDevicesFragmentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so placing getRoot in a container is left to
        // the caller.
        View view = inflater.inflate(R.layout.fragment_active_devices, null, false);
        LinearLayout error = ViewBindings.findChildViewById(view, R.id.devicesErrorLayout);
        LinearLayout footer = ViewBindings.findChildViewById(view, R.id.devicesFooter);
        // The message and the footer's three views are searched only inside their own rows, not in
        // the whole layout.
        return new ActiveDevicesFragmentBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.devicesRecycler),
                new ErrorBinding(error, ViewBindings.findChildViewById(error, R.id.devicesErrorMessage)),
                new FooterBinding(footer,
                        ViewBindings.findChildViewById(footer, R.id.devicesFooterTitle),
                        ViewBindings.findChildViewById(footer, R.id.devicesFooterProgress),
                        ViewBindings.findChildViewById(footer, R.id.devicesFooterButton)));
    }
}
