/*
 * Keeps a MixedListAdapter and a SimpleItemBinding for one list row, with the binding's primary
 * view as the row's root.
 */
package app.privono;

import app.parcel.creators.BaseViewHolder;

import com.google.android.material.card.MaterialCardView;

import app.ui.adapter.MixedListAdapter;
import app.ui.adapter2.SimpleItemBinding;

public final class CourseCardViewHolder extends BaseViewHolder {
    public final MixedListAdapter presenter;
    public final SimpleItemBinding binding;

    public CourseCardViewHolder(MixedListAdapter mixedListAdapter,
                                SimpleItemBinding simpleItemBinding) {
        // Throws ClassCastException unless the binding's primary view is a MaterialCardView.
        super((MaterialCardView) simpleItemBinding.primary);
        this.presenter = mixedListAdapter;
        this.binding = simpleItemBinding;
    }
}
