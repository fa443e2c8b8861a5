/*
 * Binds the bottom_sheet_payment_amount layout into seventeen public final fields under a
 * LinearLayout root. inflate inflates detached, attaches on request and calls bind. bind resolves
 * every child through require and passes them straight into the constructor. Java evaluates those
 * arguments left to right, so the first missing ID in the listed order ends binding with an
 * exception naming it. Several fields are named apart from their IDs, such as shimmerView for
 * balanceShimmer and errorState for balanceErrorState, so trace the layout by ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * Holds the views of the top-up sheet: balance line, preset amounts, manual amount, gateway list
 * (with its shimmer and error rows), error text and the pay button.
 */
public final class PaymentAmountBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView closeButton;
    public final TextView balanceText;
    public final ShimmerFrameLayout shimmerView;
    public final LinearLayout errorState;
    public final RadioGroup amountGroup;
    public final RadioButton amount50k;
    public final RadioButton amount100k;
    public final RadioButton amount200k;
    public final RadioButton amount500k;
    public final RadioButton amount1M;
    public final EditText amountInput;
    /**
     * These three fields come from driversShimmerContainer, driversRecycler and
     * driversErrorContainer; the field names keep a bsh prefix that the IDs drop.
     */
    public final LinearLayout bshIncreaseBalanceDriversShimmerContainer;
    public final RecyclerView driversRecycler;
    public final LinearLayout bshIncreaseBalanceDriversErrorContainer;
    public final TextView errorText;
    public final MaterialButton submitButton;

    /**
     * The parameter order must match the require calls in bind one to one, since bind passes them
     * by position. Swapping two arguments of the same type would bind the wrong views without any
     * error.
     */
    public PaymentAmountBinding(LinearLayout rootLayout, ImageView closeButton, TextView balanceText, ShimmerFrameLayout shimmerView, LinearLayout errorState, RadioGroup amountGroup, RadioButton amount50k, RadioButton amount100k, RadioButton amount200k, RadioButton amount500k, RadioButton amount1M, EditText amountInput, LinearLayout bshIncreaseBalanceDriversShimmerContainer, RecyclerView driversRecycler, LinearLayout bshIncreaseBalanceDriversErrorContainer, TextView errorText, MaterialButton submitButton) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.balanceText = balanceText;
        this.shimmerView = shimmerView;
        this.errorState = errorState;
        this.amountGroup = amountGroup;
        this.amount50k = amount50k;
        this.amount100k = amount100k;
        this.amount200k = amount200k;
        this.amount500k = amount500k;
        this.amount1M = amount1M;
        this.amountInput = amountInput;
        this.bshIncreaseBalanceDriversShimmerContainer = bshIncreaseBalanceDriversShimmerContainer;
        this.driversRecycler = driversRecycler;
        this.bshIncreaseBalanceDriversErrorContainer = bshIncreaseBalanceDriversErrorContainer;
        this.errorText = errorText;
        this.submitButton = submitButton;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static PaymentAmountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_payment_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is inferred from the constructor parameter at each call, so a view whose class does not
     * fit its slot fails with ClassCastException in bind rather than here.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static PaymentAmountBinding bind(View view) {
        // The root cast is the first argument evaluated, so a root that is not a LinearLayout
        // fails before any child lookup runs.
        return new PaymentAmountBinding((LinearLayout) view,
                require(view, R.id.closeButton),
                require(view, R.id.balanceText),
                require(view, R.id.balanceShimmer),
                require(view, R.id.balanceErrorState),
                require(view, R.id.amountGroup),
                require(view, R.id.amount50k),
                require(view, R.id.amount100k),
                require(view, R.id.amount200k),
                require(view, R.id.amount500k),
                require(view, R.id.amount1M),
                require(view, R.id.amountInput),
                require(view, R.id.driversShimmerContainer),
                require(view, R.id.driversRecycler),
                require(view, R.id.driversErrorContainer),
                require(view, R.id.errorText),
                require(view, R.id.submitButton));
    }
}
