package app.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.download.ItemHolderBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ir.mahozad.android.PieChart;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a toolbar and pie chart screen, including a nested binding, rooted in a
 * coordinator layout.
 */
public final class PieChartBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final ItemHolderBinding contentLayout;
    public final PieChart chart;
    public final MaterialToolbar toolbar;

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
}
