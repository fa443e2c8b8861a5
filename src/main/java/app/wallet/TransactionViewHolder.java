/*
 * Row view holder for a transaction item that keeps its binding and adapter and routes clicks on
 * the whole row to a ClickHandler built with this holder and the adapter.
 */
package app.wallet;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import app.ui.adapter.MixedListAdapter;
import app.lesson.ui.appkinds.ClickHandler;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter item;
    public final TransactionItemBinding binding;

    public TransactionViewHolder(MixedListAdapter item, TransactionItemBinding itemBinding) {
        // The binding's root must be a LinearLayout, or this cast throws ClassCastException.
        super((LinearLayout) itemBinding.root);
        LinearLayout root = (LinearLayout) itemBinding.root;
        this.item = item;
        this.binding = itemBinding;
        root.setOnClickListener(new ClickHandler(1, this, item));
    }
}
