/*
 * Holds one MixedListAdapter row whose card is the item view; a tap on the row's icon goes to an
 * AppActionClickListener made from 27, this holder and the adapter.
 */
package app.profile;

import app.parcel.creators.BaseViewHolder;

import app.binding.ListItemBinding;

import app.ui.adapter.MixedListAdapter;

import app.ui.management.AppActionClickListener;

public final class ActionViewHolder extends BaseViewHolder {
    public final ListItemBinding binding;
    public ActionViewHolder(final MixedListAdapter adapter, final ListItemBinding binding) {
        super(binding.card);
        this.binding = binding;
        final AppActionClickListener listener = new AppActionClickListener(27, this, adapter);
        binding.icon.setOnClickListener(listener);
    }
}
