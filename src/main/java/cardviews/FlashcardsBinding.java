/*
 * Typed references for the flashcard practice layout. inflate always inflates without a parent and
 * passes the root to bind. bind finds the toolbar, card stack, both labels and the next button
 * through nested checks in that order. The first missing view ends the chain and is named in a
 * NullPointerException; on success every field is non-null.
 */
package cardviews;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.ralterex.medad.R;

/** Views of the flashcard practice screen: the card stack, the two answer labels and the next button. */
public final class FlashcardsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final RecyclerView cardStack;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final ImageView nextButton;

    private FlashcardsBinding(CoordinatorLayout root, MaterialToolbar toolbar, RecyclerView cardStack,
            TextView leftLabel, TextView rightLabel, ImageView nextButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.cardStack = cardStack;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.nextButton = nextButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    public static FlashcardsBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater applies no layout params to the root, and no variant
        // with a parent exists here.
        return bind(inflater.inflate(R.layout.activity_flashcards, null, false));
    }

    public static FlashcardsBinding bind(View view) {
        // id is updated before each lookup, so after a failure it still holds the id that was not
        // found.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.card_stack;
            RecyclerView cardStack = ViewBindings.findChildViewById(view, id);
            if (cardStack != null) {
                id = R.id.left_label;
                TextView leftLabel = ViewBindings.findChildViewById(view, id);
                if (leftLabel != null) {
                    id = R.id.right_label;
                    TextView rightLabel = ViewBindings.findChildViewById(view, id);
                    if (rightLabel != null) {
                        id = R.id.next_button;
                        ImageView nextButton = ViewBindings.findChildViewById(view, id);
                        if (nextButton != null) {
                            // A root that is not a CoordinatorLayout throws ClassCastException
                            // here even though all five views were found.
                            return new FlashcardsBinding((CoordinatorLayout) view, toolbar, cardStack, leftLabel,
                                    rightLabel, nextButton);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name makes the message name the
        // missing view readably.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
