/*
 * Binds the wallet screen in one step: inflate creates the layout, and bind looks up every view
 * through require, throwing on the first that is absent. The empty and error rows are each bound
 * by state, which finds the row first and then its title and message inside that row. This lets
 * both rows reuse the same child ids. Nothing is looked up again after bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import net.ralterex.medad.R;

/**
 * Holds the views of the wallet screen: balance card with its shimmer and error text, the latest
 * transactions list with its shimmer, header, empty and error rows, and the action buttons.
 */
public final class WalletBinding implements ViewBinding {

    /** A state row (empty or error) with its title and message. */
    public static final class StateBinding {
        public final LinearLayout root;
        public final TextView title;
        public final TextView message;

        public StateBinding(LinearLayout root, TextView title, TextView message) {
            this.root = root;
            this.title = title;
            this.message = message;
        }
    }

    public final NestedScrollView rootLayout;
    public final LinearLayout walletBalanceContainer;
    public final TextView walletBalance;
    public final TextView walletBalanceError;
    public final ShimmerFrameLayout walletBalanceShimmer;
    public final Button increaseBalanceButton;
    public final Button transactionsHistoryButton;
    public final TextView transactionsHeader;
    public final ShimmerFrameLayout transactionsShimmerLayout;
    public final RecyclerView transactionsList;
    public final StateBinding emptyState;
    public final StateBinding errorState;
    public final TextView showcaseLink;

    public WalletBinding(NestedScrollView rootLayout, LinearLayout walletBalanceContainer, TextView walletBalance, TextView walletBalanceError, ShimmerFrameLayout walletBalanceShimmer, Button increaseBalanceButton, Button transactionsHistoryButton, TextView transactionsHeader, ShimmerFrameLayout transactionsShimmerLayout, RecyclerView transactionsList, StateBinding emptyState, StateBinding errorState, TextView showcaseLink) {
        this.rootLayout = rootLayout;
        this.walletBalanceContainer = walletBalanceContainer;
        this.walletBalance = walletBalance;
        this.walletBalanceError = walletBalanceError;
        this.walletBalanceShimmer = walletBalanceShimmer;
        this.increaseBalanceButton = increaseBalanceButton;
        this.transactionsHistoryButton = transactionsHistoryButton;
        this.transactionsHeader = transactionsHeader;
        this.transactionsShimmerLayout = transactionsShimmerLayout;
        this.transactionsList = transactionsList;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.showcaseLink = showcaseLink;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static WalletBinding inflate(LayoutInflater inflater) {
        // Inflating without a parent leaves the root's layout attributes unapplied until it is
        // attached elsewhere.
        return bind(inflater.inflate(R.layout.fragment_wallet, null, false));
    }

    /**
     * T is inferred from where the result goes, so one helper serves every view type. A view whose
     * type differs from the constructor parameter throws ClassCastException in bind, when the
     * value is passed on, not inside require.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName runs only on failure and gives the full resource name of the missing
            // id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    private static StateBinding state(View root, int id) {
        // Searching for the title and message under the row, not the whole screen, keeps
        // state_title and state_message from matching the other row's copies. For example, the
        // error row gets its own title even if the empty row comes earlier in the layout.
        LinearLayout row = require(root, id);
        return new StateBinding(row, require(row, R.id.state_title), require(row, R.id.state_message));
    }

    public static WalletBinding bind(View view) {
        // Java evaluates these arguments left to right, so the cast runs first and the first
        // missing view in this list is the one reported. For example, with no balance error text,
        // the message names wallet_balance_error after the two earlier lookups succeed.
        return new WalletBinding((NestedScrollView) view,
                require(view, R.id.wallet_balance_container),
                require(view, R.id.wallet_balance),
                require(view, R.id.wallet_balance_error),
                require(view, R.id.wallet_balance_shimmer),
                require(view, R.id.increase_balance_button),
                require(view, R.id.transactions_history_button),
                require(view, R.id.transactions_header),
                require(view, R.id.transactions_shimmer_layout),
                require(view, R.id.transactions_list),
                state(view, R.id.wallet_empty_state),
                state(view, R.id.wallet_error_state),
                require(view, R.id.wallet_showcase_link));
    }
}
