/*
 * Binds the bottom_sheet_checkout layout into twenty final fields: its LinearLayout root and
 * nineteen required children. inflate creates the layout unattached, adds it to the parent only
 * when asked, and passes it to bind. bind resolves each child through require, which throws naming
 * the first ID it cannot find, so a binding is only ever built with every view present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * Holds the views of the checkout sheet: status image and texts, receipt rows (total, wallet
 * deduction, payable), the top-up amount, the gateway list with its shimmer, the global error and
 * the action button.
 */
public final class CheckoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView bshCheckoutStatusImg;
    public final TextView bshCheckoutTitleTxt;
    public final TextView bshCheckoutSubtitleTxt;
    public final TextView bshCheckoutOrderIdTxt;
    public final LinearLayout bshCheckoutReceiptContainer;
    public final TextView bshCheckoutTotalAmountTxt;
    public final LinearLayout bshCheckoutWalletDeductionContainer;
    public final TextView bshCheckoutWalletDeductionTxt;
    public final LinearLayout bshCheckoutPayableContainer;
    public final TextView bshCheckoutPayableTxt;
    public final LinearLayout bshCheckoutTopupContainer;
    public final EditText bshCheckoutTopupAmountTxt;
    public final TextView tvAmountError;
    public final LinearLayout bshCheckoutDriversContainer;
    public final TextView bshCheckoutDriversHintTxt;
    public final LinearLayout bshCheckoutDriversShimmerContainer;
    public final RecyclerView bshCheckoutDriversRecycler;
    public final TextView bshCheckoutGlobalErrorTxt;
    public final MaterialButton bshCheckoutActionBtn;

    /**
     * Only stores references, and the order of the parameters must match the order of the require
     * calls in bind.
     */
    public CheckoutBinding(LinearLayout rootLayout, ImageView bshCheckoutStatusImg, TextView bshCheckoutTitleTxt, TextView bshCheckoutSubtitleTxt, TextView bshCheckoutOrderIdTxt, LinearLayout bshCheckoutReceiptContainer, TextView bshCheckoutTotalAmountTxt, LinearLayout bshCheckoutWalletDeductionContainer, TextView bshCheckoutWalletDeductionTxt, LinearLayout bshCheckoutPayableContainer, TextView bshCheckoutPayableTxt, LinearLayout bshCheckoutTopupContainer, EditText bshCheckoutTopupAmountTxt, TextView tvAmountError, LinearLayout bshCheckoutDriversContainer, TextView bshCheckoutDriversHintTxt, LinearLayout bshCheckoutDriversShimmerContainer, RecyclerView bshCheckoutDriversRecycler, TextView bshCheckoutGlobalErrorTxt, MaterialButton bshCheckoutActionBtn) {
        this.rootLayout = rootLayout;
        this.bshCheckoutStatusImg = bshCheckoutStatusImg;
        this.bshCheckoutTitleTxt = bshCheckoutTitleTxt;
        this.bshCheckoutSubtitleTxt = bshCheckoutSubtitleTxt;
        this.bshCheckoutOrderIdTxt = bshCheckoutOrderIdTxt;
        this.bshCheckoutReceiptContainer = bshCheckoutReceiptContainer;
        this.bshCheckoutTotalAmountTxt = bshCheckoutTotalAmountTxt;
        this.bshCheckoutWalletDeductionContainer = bshCheckoutWalletDeductionContainer;
        this.bshCheckoutWalletDeductionTxt = bshCheckoutWalletDeductionTxt;
        this.bshCheckoutPayableContainer = bshCheckoutPayableContainer;
        this.bshCheckoutPayableTxt = bshCheckoutPayableTxt;
        this.bshCheckoutTopupContainer = bshCheckoutTopupContainer;
        this.bshCheckoutTopupAmountTxt = bshCheckoutTopupAmountTxt;
        this.tvAmountError = tvAmountError;
        this.bshCheckoutDriversContainer = bshCheckoutDriversContainer;
        this.bshCheckoutDriversHintTxt = bshCheckoutDriversHintTxt;
        this.bshCheckoutDriversShimmerContainer = bshCheckoutDriversShimmerContainer;
        this.bshCheckoutDriversRecycler = bshCheckoutDriversRecycler;
        this.bshCheckoutGlobalErrorTxt = bshCheckoutGlobalErrorTxt;
        this.bshCheckoutActionBtn = bshCheckoutActionBtn;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * The parent supplies layout params without attaching, and attaching is done by hand.
     * attachToParent true with a null parent throws on addView.
     */
    public static CheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is inferred from the constructor parameter at each call site, and the cast is checked
     * there. A child whose class does not match its parameter throws ClassCastException at the
     * call rather than the missing-view exception.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // findChildViewById returns null when no descendant has the ID, and the message names
            // the resource in package:type/entry form.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static CheckoutBinding bind(View view) {
        // Java evaluates these arguments left to right, so when several views are missing the
        // earliest one in this list is reported. The root cast runs first, before any child is
        // looked up.
        return new CheckoutBinding((LinearLayout) view,
                require(view, R.id.bshCheckoutStatusImg),
                require(view, R.id.bshCheckoutTitleTxt),
                require(view, R.id.bshCheckoutSubtitleTxt),
                require(view, R.id.bshCheckoutOrderIdTxt),
                require(view, R.id.bshCheckoutReceiptContainer),
                require(view, R.id.bshCheckoutTotalAmountTxt),
                require(view, R.id.bshCheckoutWalletDeductionContainer),
                require(view, R.id.bshCheckoutWalletDeductionTxt),
                require(view, R.id.bshCheckoutPayableContainer),
                require(view, R.id.bshCheckoutPayableTxt),
                require(view, R.id.bshCheckoutTopupContainer),
                require(view, R.id.bshCheckoutTopupAmountTxt),
                require(view, R.id.tvAmountError),
                require(view, R.id.bshCheckoutDriversContainer),
                require(view, R.id.bshCheckoutDriversHintTxt),
                require(view, R.id.bshCheckoutDriversShimmerContainer),
                require(view, R.id.bshCheckoutDriversRecycler),
                require(view, R.id.bshCheckoutGlobalErrorTxt),
                require(view, R.id.bshCheckoutActionBtn));
    }
}
