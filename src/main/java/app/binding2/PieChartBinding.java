/*
 * Binds activity_manage_downloads. inflate requires a card, an ImageView, the PieChart and the
 * toolbar, checks them in that order, and throws with the resource name of the first one not
 * found. The card and ImageView are not kept as fields; they are passed to a new
 * ItemHolderBinding, which becomes contentLayout. getRoot returns the root CoordinatorLayout.
 */
package app.binding2;

import android.view.View;
import net.ralterex.medad.R;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.view.LayoutInflater;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.download.ItemHolderBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ir.mahozad.android.PieChart;

import androidx.viewbinding.ViewBinding;

public final class PieChartBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final ItemHolderBinding contentLayout;
    public final PieChart chart;
    public final MaterialToolbar toolbar;

    /**
     * inflate passes contentLayout in already assembled, so code calling this constructor directly
     * must build its own ItemHolderBinding.
     */
    public PieChartBinding(CoordinatorLayout coordinatorLayout, ItemHolderBinding textSeparatorBinding, PieChart pieChart, MaterialToolbar materialToolbar) {
        this.rootLayout = coordinatorLayout;
        this.contentLayout = textSeparatorBinding;
        this.chart = pieChart;
        this.toolbar = materialToolbar;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    /** Inflates the downloads screen (layout activity_manage_downloads). */
    public static PieChartBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_manage_downloads, null, false);
        int id = R.id.downloadsCard;
        MaterialCardView card = ViewBindings.findChildViewById(root, id);
        if (card != null) {
            id = R.id.downloadsCardDots;
            ImageView dots = ViewBindings.findChildViewById(root, id);
            if (dots != null) {
                id = R.id.downloadsChart;
                PieChart chart = ViewBindings.findChildViewById(root, id);
                if (chart != null) {
                    id = R.id.downloadsToolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
                    if (toolbar != null) {
                        // Reached only when all four lookups succeed. Each inflate call makes a
                        // new ItemHolderBinding around that call's card and ImageView.
                        return new PieChartBinding((CoordinatorLayout) root, new ItemHolderBinding(card, dots, 0), chart, toolbar);
                    }
                }
            }
        }
        // id holds the first ID whose lookup returned null, because once a check fails the later
        // reassignments of id are never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
