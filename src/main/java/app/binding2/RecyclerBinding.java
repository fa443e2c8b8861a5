package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.connection.ConnectionManager;
import app.playback.MultiTypeHolder;

import r2.a_2;

/**
 * Holds a list with header and footer views, rooted in a linear layout.
 */
public final class RecyclerBinding implements a_2 {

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

    @Override  // r2.a_2
    public final View getRoot() {
        return this.rootLayout;
    }
}
