/*
 * Looks up every view of the fragment_flash_cards layout once and keeps them in public final
 * fields under a FrameLayout root. inflate inflates with no parent and passes the result to bind.
 * bind resolves each child through require in declaration order, so the first missing ID stops
 * binding with an exception naming it. The four shimmer placeholders are found by ID like any
 * other child, and each is wrapped in a ShimmerItemBinding whose root is that CoreShimmerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * Views of the lesson's flashcards tab: the content (practice button and the two cards), the list,
 * the loading block with its shimmer cards, and the retry button.
 */
public final class FlashcardsBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout contentView;
    public final MaterialButton actionButton;
    public final MaterialCardView primaryCard;
    public final MaterialCardView secondaryCard;
    public final RecyclerView recyclerView;
    public final LinearLayout loadingContainer;
    public final CoreShimmerView shimmerLayout;
    /**
     * shimmerItem1 to shimmerItem4 each wrap one CoreShimmerView found under the root; their
     * getRoot returns that same view.
     */
    public final ShimmerItemBinding shimmerItem1;
    public final ShimmerItemBinding shimmerItem2;
    public final ShimmerItemBinding shimmerItem3;
    public final ShimmerItemBinding shimmerItem4;
    public final MaterialButton retryButton;

    private FlashcardsBinding(FrameLayout root, LinearLayout contentView, MaterialButton actionButton,
            MaterialCardView primaryCard, MaterialCardView secondaryCard, RecyclerView recyclerView,
            LinearLayout loadingContainer, CoreShimmerView shimmerLayout, ShimmerItemBinding shimmerItem1,
            ShimmerItemBinding shimmerItem2, ShimmerItemBinding shimmerItem3, ShimmerItemBinding shimmerItem4,
            MaterialButton retryButton) {
        this.root = root;
        this.contentView = contentView;
        this.actionButton = actionButton;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.recyclerView = recyclerView;
        this.loadingContainer = loadingContainer;
        this.shimmerLayout = shimmerLayout;
        this.shimmerItem1 = shimmerItem1;
        this.shimmerItem2 = shimmerItem2;
        this.shimmerItem3 = shimmerItem3;
        this.shimmerItem4 = shimmerItem4;
        this.retryButton = retryButton;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static FlashcardsBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is never attached
        // here; placing it is up to the caller.
        return bind(inflater.inflate(R.layout.fragment_flash_cards, null, false));
    }

    /**
     * Generic over the expected type, so each call site infers T from its target. The cast is
     * applied at the call site, so a view of the wrong class fails with ClassCastException in bind
     * rather than inside this method.
     */
    private static <T extends View> T require(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    public static FlashcardsBinding bind(View view) {
        LinearLayout contentView = require(view, R.id.flashcards_content);
        MaterialButton actionButton = require(view, R.id.flashcards_practice_button);
        MaterialCardView primaryCard = require(view, R.id.flashcards_primary_card);
        MaterialCardView secondaryCard = require(view, R.id.flashcards_secondary_card);
        RecyclerView recyclerView = require(view, R.id.flashcards_list);
        LinearLayout loadingContainer = require(view, R.id.flashcards_loading);
        CoreShimmerView shimmerLayout = require(view, R.id.flashcards_shimmer);
        // Here T is inferred from the ShimmerItemBinding constructor's parameter, so each
        // placeholder must be a CoreShimmerView.
        ShimmerItemBinding shimmerItem1 = new ShimmerItemBinding(require(view, R.id.flashcards_shimmer_item1));
        ShimmerItemBinding shimmerItem2 = new ShimmerItemBinding(require(view, R.id.flashcards_shimmer_item2));
        ShimmerItemBinding shimmerItem3 = new ShimmerItemBinding(require(view, R.id.flashcards_shimmer_item3));
        ShimmerItemBinding shimmerItem4 = new ShimmerItemBinding(require(view, R.id.flashcards_shimmer_item4));
        MaterialButton retryButton = require(view, R.id.flashcards_retry);
        // The root itself does not go through require; it is cast directly, so it must be a
        // FrameLayout.
        return new FlashcardsBinding((FrameLayout) view, contentView, actionButton, primaryCard, secondaryCard,
                recyclerView, loadingContainer, shimmerLayout, shimmerItem1, shimmerItem2, shimmerItem3,
                shimmerItem4, retryButton);
    }
}
