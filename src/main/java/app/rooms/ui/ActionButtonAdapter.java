/*
 * Supplies a RecyclerView with exactly one row, holding a single MaterialButton whose loading look
 * follows the isLoading flag. onCreateViewHolder inflates the row and wraps it, together with the
 * shared handler, in a RoomEntryViewHolder. onBindViewHolder reads isLoading only at bind time, so
 * a change to the flag shows only after the row is bound again.
 */
package app.rooms.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.binding3.AccountButtonBinding;
import app.common.ViewUtils;
import android.view.LayoutInflater;
import app.views.ViewFinder;

public final class ActionButtonAdapter extends RecyclerView.Adapter {
    public final FragmentActionFunction handler;
    public boolean isLoading;

    public ActionButtonAdapter(FragmentActionFunction handler) {
        this.handler = handler;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558835, parent, false);
        int i2 = 2131363933;
        // The button is the only required child, and i2 holds its ID so that the
        // NullPointerException below can name the resource that is missing.
        MaterialButton materialButton = (MaterialButton) ViewFinder.findOptionalView(2131363933, inflate);
        if (materialButton != null) {
            AccountButtonBinding accountButtonBinding = new AccountButtonBinding((LinearLayout) inflate, materialButton, 2);
            return new RoomEntryViewHolder(accountButtonBinding, this.handler);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        RoomEntryViewHolder roomEntryViewHolder = (RoomEntryViewHolder) baseViewHolder;
        boolean z = this.isLoading;
        AccountButtonBinding accountButtonBinding = roomEntryViewHolder.binding;
        // The drawable is fetched from the row's own context on each bind and handed to
        // ViewUtils.setButtonLoading together with the current flag.
        ViewUtils.setButtonLoading(accountButtonBinding.button, z, accountButtonBinding.root.getContext().getDrawable(2131231107));
    }
}
