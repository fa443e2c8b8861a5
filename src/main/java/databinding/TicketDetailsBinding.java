/*
 * Inflates the ticket conversation layout and exposes its shimmer, scroll view, content column and
 * second chat bubble to whatever shows the ticket.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import net.ralterex.medad.R;

/**
 * Holds the views of a ticket conversation: the scrolling chat with its second (reply) bubble, and
 * the shimmer shown before the content.
 */
public final class TicketDetailsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final NestedScrollView scroll;
    public final LinearLayout contentLayout;
    /**
     * The second chat bubble gets its own field next to contentLayout.
     */
    public final LinearLayout secondChat;

    public TicketDetailsBinding(LinearLayout rootLayout, ShimmerFrameLayout shimmerLayout, NestedScrollView scroll, LinearLayout contentLayout, LinearLayout secondChat) {
        this.rootLayout = rootLayout;
        this.shimmerLayout = shimmerLayout;
        this.scroll = scroll;
        this.contentLayout = contentLayout;
        this.secondChat = secondChat;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static TicketDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached and without parent
        // layout params.
        View view = inflater.inflate(R.layout.fragment_ticket_details, null, false);
        // Views are handed over as found with no null check, so a missing id gives a null field; a
        // root that is not a LinearLayout makes the cast throw ClassCastException.
        return new TicketDetailsBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.ticketShimmerLayout),
                ViewBindings.findChildViewById(view, R.id.ticketScroll),
                ViewBindings.findChildViewById(view, R.id.ticketContentLayout),
                ViewBindings.findChildViewById(view, R.id.ticketSecondChat));
    }
}
