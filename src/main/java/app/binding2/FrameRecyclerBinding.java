package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import r2.a_2;

/**
 * Holds a button, container and list inside a frame layout root.
 */
public final class FrameRecyclerBinding implements a_2 {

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

    @Override  // r2.a_2
    public final View getRoot() {
        return this.rootLayout;
    }
}
