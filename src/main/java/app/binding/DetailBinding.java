package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.MultiTypeHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import connection.ConnectionManager;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a scrolling screen with a list, an empty-state holder, a toolbar and several
 * inputs.
 */
public final class DetailBinding
implements ViewBinding {
    public final MultiTypeHolder emptyState;
    public final LinearLayout footer;
    public final RecyclerView list;
    public final TextInputLayout searchLayout;
    public final NestedScrollView root;
    public final TextInputEditText searchInput;
    public final ConnectionManager toolbar;
    public final TextInputEditText tagInput;
    public final MaterialButton addButton;
    public final TextInputEditText noteInput;
    public final MaterialButton saveButton;

    /**
     * The three TextInputEditText parameters and the two MaterialButton parameters are only told
     * apart by their position.
     */
    public DetailBinding(NestedScrollView root, ConnectionManager toolbar, TextInputEditText searchInput, TextInputLayout searchLayout, RecyclerView list, LinearLayout footer, MultiTypeHolder emptyState, TextInputEditText noteInput, MaterialButton saveButton, TextInputEditText tagInput, MaterialButton addButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.list = list;
        this.footer = footer;
        this.emptyState = emptyState;
        this.noteInput = noteInput;
        this.saveButton = saveButton;
        this.tagInput = tagInput;
        this.addButton = addButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
