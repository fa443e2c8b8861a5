/*
 * Holds a scroll view root together with a header card binding, a linear container and a list. It
 * stores only what its constructor receives and has no inflate or bind; getRoot returns the scroll
 * view, not the header.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.CardVariantBinding;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding
implements ViewBinding {
    public final LinearLayout container;
    public final CardVariantBinding header;
    public final RecyclerView list;
    public final NestedScrollView root;

    public RecyclerBinding(NestedScrollView root, CardVariantBinding header, LinearLayout container, RecyclerView list) {
        this.root = root;
        this.header = header;
        this.container = container;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
