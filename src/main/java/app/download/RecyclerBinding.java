/*
 * Binds a CoordinatorLayout screen that holds a RecyclerView and two nested parts of types
 * ConnectionManager and MultiTypeHolder. It is built only through the constructor, and getRoot
 * returns the coordinator.
 */
package app.download;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import connection.ConnectionManager;

import app.playback.MultiTypeHolder;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ConnectionManager sectionOne;
    public final MultiTypeHolder sectionTwo;
    public final RecyclerView recyclerView;

    /**
     * Takes recyclerView second, ahead of the two sections, although the fields declare it last.
     */
    public RecyclerBinding(CoordinatorLayout root, RecyclerView recyclerView, ConnectionManager sectionOne, MultiTypeHolder sectionTwo) {
        this.root = root;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
