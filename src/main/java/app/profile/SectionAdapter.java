/*
 * Single-row adapter for a section header. It always reports one item, shows the label, shows the
 * action text only while selected is true, and sends the action to the DeviceDialogAction
 * listener. The row is inflated by hand and fails fast when either required text view is missing.
 */
package app.profile;

import android.view.View;

import android.view.ViewGroup;

import android.widget.FrameLayout;

import android.widget.TextView;

import recycler.BaseListAdapter;

import app.parcel.creators.BaseViewHolder;

import playback.SectionItemBinding;

import views.HashCombiner;

import app.views.ViewFinder;

public final class SectionAdapter extends BaseListAdapter {
    public final String label;
    public final DeviceDialogAction listener;
    /**
     * Read and written through isHeaderVisible and setHeaderVisible; onBindViewHolder reads it, so
     * a change shows only after the row is bound again.
     */
    public boolean selected;
    public SectionAdapter(final String label, final DeviceDialogAction listener) {
        this.label = label;
        this.listener = listener;
    }

    public final boolean isHeaderVisible() {
        return this.selected;
    }

    public final void setHeaderVisible(final boolean visible) {
        this.selected = visible;
    }

    /** The header's action (shown while other devices are listed): the listener's confirm step. */
    public final void handleAction() {
        this.listener.invoke();
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder)baseViewHolder;
        final SectionItemBinding binding = itemViewHolder.binding;
        // Label and flag are read from the holder's parent adapter, which is this adapter for
        // every holder made by onCreateViewHolder. A visibility of 0 shows the action and 8
        // removes it from layout.
        final SectionAdapter parent = itemViewHolder.parent;
        ((TextView)binding.label).setText(parent.label);
        ((TextView)binding.action).setVisibility(parent.selected ? 0 : 8);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view = HashCombiner.inflate(viewGroup, 2131558815, viewGroup, false);
        // Id of the child view reported when it is missing.
        int missingId = 2131363283;
        final TextView textView = (TextView)ViewFinder.findChildViewById(2131363283, view);
        if (textView != null) {
            // Updated before the second lookup, so the error names whichever of the two views was
            // not found first.
            missingId = 2131363284;
            final TextView textView2 = (TextView)ViewFinder.findChildViewById(2131363284, view);
            if (textView2 != null) {
                final SectionItemBinding sectionItemBinding = new SectionItemBinding((FrameLayout)view, textView, textView2, 26);
                return new ItemViewHolder(this, sectionItemBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
