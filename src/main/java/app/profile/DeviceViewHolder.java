/*
 * Holds one device row whose root LinearLayout is the item view, and keeps its included layout
 * binding for binding data later.
 */
package app.profile;

import app.parcel.creators.BaseViewHolder;

import android.widget.LinearLayout;

import layouts.IncludedLayoutBinding;

public final class DeviceViewHolder extends BaseViewHolder {
    public final IncludedLayoutBinding binding;
    public DeviceViewHolder(final IncludedLayoutBinding binding) {
        super((LinearLayout)binding.root);
        this.binding = binding;
    }
}
