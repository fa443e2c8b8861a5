/*
 * Holds the single header row of a SectionAdapter: the root FrameLayout is the item view, and a
 * tap on the action text goes to a ClickHandler made from 5 and the adapter.
 */
package app.profile;

import android.widget.FrameLayout;

import android.widget.TextView;

import app.parcel.creators.BaseViewHolder;

import playback.SectionItemBinding;

import courses.forum.coroutines.appkinds.ClickHandler;

public final class ItemViewHolder extends BaseViewHolder {
    public final SectionAdapter parent;
    public final SectionItemBinding binding;
    public ItemViewHolder(final SectionAdapter parent, final SectionItemBinding binding) {
        super((FrameLayout)binding.root);
        this.parent = parent;
        this.binding = binding;
        ((TextView)binding.action).setOnClickListener(new ClickHandler(5, parent));
    }
}
