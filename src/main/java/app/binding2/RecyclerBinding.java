/*
 * Holds a root LinearLayout, a MultiTypeHolder, a RecyclerView and a ConnectionManager supplied by
 * the caller. It has no inflate method, so the caller must construct those objects and pass them
 * in constructor order. getRoot returns the LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import connection.ConnectionManager;
import app.playback.MultiTypeHolder;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final MultiTypeHolder header;
    public final RecyclerView recyclerView;
    public final ConnectionManager footer;

    public RecyclerBinding(LinearLayout linearLayout, MultiTypeHolder downloadErrorRow, RecyclerView recyclerView, ConnectionManager downloadErrorNotification) {
        this.rootLayout = linearLayout;
        this.header = downloadErrorRow;
        this.recyclerView = recyclerView;
        this.footer = downloadErrorNotification;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
