/*
 * Holds a root FrameLayout, a button, a LinearLayout and a RecyclerView for a single layout. It
 * has no inflate or bind method, so whoever builds it must find the views and pass them in
 * constructor order. getRoot returns the FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {

    public final FrameLayout rootLayout;
    public final MaterialButton button;
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(FrameLayout frameLayout, MaterialButton materialButton, LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootLayout = frameLayout;
        this.button = materialButton;
        this.container = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
