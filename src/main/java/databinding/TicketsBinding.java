/*
 * Inflates the tickets home and exposes its entry cards and the tickets RecyclerView. Three cards
 * are plain MaterialCardView fields, while the add-new-course card comes wrapped in CardBinding,
 * so callers reach it through addNewCourse.rootCard. getRoot returns the scroll view that holds
 * everything.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/**
 * Holds the views of the tickets home: the four entry cards and the tickets list.
 */
public final class TicketsBinding implements ViewBinding {

    /** The "add new course" card. */
    public static final class CardBinding {
        /**
         * The only view this wrapper holds; it is null when the layout lacks addNewCourseCard,
         * since inflate does not check.
         */
        public final MaterialCardView rootCard;

        public CardBinding(MaterialCardView rootCard) {
            this.rootCard = rootCard;
        }
    }

    public final NestedScrollView rootLayout;
    public final CardBinding addNewCourse;
    public final MaterialCardView publicGroup;
    public final MaterialCardView privateGroup;
    public final MaterialCardView startSupportChat;
    public final RecyclerView recycler;

    public TicketsBinding(NestedScrollView rootLayout, CardBinding addNewCourse, MaterialCardView publicGroup, MaterialCardView privateGroup, MaterialCardView startSupportChat, RecyclerView recycler) {
        this.rootLayout = rootLayout;
        this.addNewCourse = addNewCourse;
        this.publicGroup = publicGroup;
        this.privateGroup = privateGroup;
        this.startSupportChat = startSupportChat;
        this.recycler = recycler;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static TicketsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the scroll view itself.
        View view = inflater.inflate(R.layout.fragment_tickets, null, false);
        // Each lookup is passed on unchecked: a missing id makes that field, or the card's
        // rootCard, null rather than failing here, and a root other than a NestedScrollView fails
        // the cast.
        return new TicketsBinding((NestedScrollView) view,
                new CardBinding(ViewBindings.findChildViewById(view, R.id.addNewCourseCard)),
                ViewBindings.findChildViewById(view, R.id.publicGroupCard),
                ViewBindings.findChildViewById(view, R.id.privateGroupCard),
                ViewBindings.findChildViewById(view, R.id.startSupportChatCard),
                ViewBindings.findChildViewById(view, R.id.ticketsRecycler));
    }
}
