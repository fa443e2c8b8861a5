/*
 * Inflates the tickets container layout and exposes its root, toolbar, title and content header as
 * fields, with getRoot returning the root layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.ralterex.medad.R;

/**
 * Holds the views of the tickets container: toolbar with a title and a content header, above the
 * tickets nav host.
 */
public final class TicketContainerBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    public final LinearLayout contentLayout;

    public TicketContainerBinding(LinearLayout rootLayout, MaterialToolbar toolbar, TextView titleText, LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflated with no parent, so the caller attaches the root. Each child goes to the constructor
     * exactly as findChildViewById returns it, with no presence check: a missing id leaves that
     * field null instead of throwing. The cast requires the layout's root to be a LinearLayout.
     */
    public static TicketContainerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_ticket_container, null, false);
        return new TicketContainerBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.ticketToolbar),
                ViewBindings.findChildViewById(view, R.id.ticketTitleText),
                ViewBindings.findChildViewById(view, R.id.ticketContentLayout));
    }
}
