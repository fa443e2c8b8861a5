/*
 * Binds the expandable transaction row layout to typed view references. inflate creates the layout
 * and passes it to bind. bind requires the main group, the chevron and the message view, in that
 * order, and throws naming the first one missing. The title, amount and date views are looked up
 * afterwards without that check, so they may be null.
 */
package app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

/**
 * Holds the views of a wallet transaction row that expands: the content group that animates, the
 * chevron that turns, and the message shown while expanded.
 */
public final class TransactionItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout main;
    public final ImageView ivChevron;
    public final TextView tvMessage;
    /** The row's type, amount and date (set by {@link #bind}). */
    public TextView title;
    public TextView amount;
    public TextView date;

    private TransactionItemBinding(LinearLayout root, LinearLayout main, ImageView ivChevron, TextView tvMessage) {
        this.root = root;
        this.main = main;
        this.ivChevron = ivChevron;
        this.tvMessage = tvMessage;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TransactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, and the root is added afterwards. This way bind
        // receives the inflated row itself rather than the parent.
        View root = inflater.inflate(R.layout.item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransactionItemBinding bind(View view) {
        // id is reassigned before each lookup, so on failure the exception names the view that was
        // not found.
        int id = R.id.main;
        LinearLayout main = ViewBindings.findChildViewById(view, id);
        if (main != null) {
            id = R.id.ivChevron;
            ImageView ivChevron = ViewBindings.findChildViewById(view, id);
            if (ivChevron != null) {
                id = R.id.tvMessage;
                TextView tvMessage = ViewBindings.findChildViewById(view, id);
                if (tvMessage != null) {
                    TransactionItemBinding binding = new TransactionItemBinding((LinearLayout) view, main, ivChevron, tvMessage);
                    // These three lookups sit outside the required chain. A missing view leaves
                    // its field null instead of throwing, which is why the row code uses safe
                    // calls on them.
                    binding.title = view.findViewById(R.id.transaction_title);
                    binding.amount = view.findViewById(R.id.transaction_amount);
                    binding.date = view.findViewById(R.id.transaction_date);
                    return binding;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
