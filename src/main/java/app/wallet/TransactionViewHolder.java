package app.wallet;

import V1.q0_2;

import android.widget.LinearLayout;

import app.ui.adapter.MixedListAdapter;
import app.ui.adapter2.SimpleItemBinding;
import app.lesson.ui.ClickHandler;

/**
 * View holder whose root row forwards clicks to the adapter through ClickHandler kind 1.
 */
public final class TransactionViewHolder extends q0_2 {
    public final MixedListAdapter item;
    public final SimpleItemBinding binding;

    public TransactionViewHolder(MixedListAdapter item, SimpleItemBinding itemBinding) {
        this.item = item;
        // The root is cast to LinearLayout, so the item layout must use one at its root.
        LinearLayout root = (LinearLayout) itemBinding.root;
        super(root);
        this.binding = itemBinding;
        // The listener is set once, when the holder is created, not on each bind.
        root.setOnClickListener(new ClickHandler(1, this, item));
    }
}
