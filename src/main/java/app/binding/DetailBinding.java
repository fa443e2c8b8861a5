/*
 * Builds the member details screen entirely in code and keeps references to the views the screen
 * reads and updates. inflate stacks every view into one padded vertical column inside a scroll
 * view, in on-screen order, and uses the private field helper for each labelled text field; the
 * binding then exposes the views by role. The error panel, the save button and the empty message
 * all start hidden, so the caller must show them when needed.
 */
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
    /**
     * Added hidden and without text; inflate never shows it, so a caller that uses it must set
     * both.
     */
    public final MaterialButton saveButton;

    /**
     * The argument order differs from the field order, and inflate passes the views by position.
     * Swapping two arguments of the same type (the three TextInputEditText or the two
     * MaterialButton) still compiles but binds the wrong view.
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

    /**
     * The course member details screen, built in code: the error panel with its retry button
     * (toolbar, hidden at first), the member's phone (tagInput) and name (noteInput), the access plan
     * (searchInput, whose end icon opens the edit sheet), the remove-member button (addButton), and
     * the footer with the member's active devices (list) or the empty message (emptyState).
     */
    public static DetailBinding inflate(android.view.LayoutInflater inflater) {
        android.content.Context context = inflater.getContext();
        NestedScrollView root = new NestedScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, and the int cast truncates the result: at density 2.0 this
        // gives 32 px, at density 2.625 it gives 42 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        root.addView(column);
        // Inflated with attach set to true, so it already sits at the top of the column before the
        // fields are added.
        ConnectionManager toolbar = ConnectionManager.inflate(inflater, column, true);
        toolbar.root.setVisibility(View.GONE);
        TextInputEditText tagInput = field(context, column, net.ralterex.medad.R.string.member_phone);
        TextInputEditText noteInput = field(context, column, net.ralterex.medad.R.string.member_name);
        TextInputEditText searchInput = field(context, column, net.ralterex.medad.R.string.member_plan);
        // TextInputLayout places its EditText inside an inner frame. The input's parent is
        // therefore that frame, and its grandparent is the layout made in field; this cast depends
        // on that nesting.
        TextInputLayout searchLayout = (TextInputLayout) searchInput.getParent().getParent();
        // END_ICON_CUSTOM has no built-in action, so the pencil icon does nothing until a caller
        // sets an end-icon click listener.
        searchLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        searchLayout.setEndIconDrawable(net.ralterex.medad.R.drawable.ic_outline_edit_24);
        MaterialButton addButton = new MaterialButton(context);
        addButton.setText(net.ralterex.medad.R.string.member_remove);
        column.addView(addButton);
        MaterialButton saveButton = new MaterialButton(context);
        saveButton.setVisibility(View.GONE);
        column.addView(saveButton);
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        column.addView(footer);
        android.widget.TextView devicesTitle = new android.widget.TextView(context);
        devicesTitle.setText(net.ralterex.medad.R.string.member_devices);
        footer.addView(devicesTitle);
        RecyclerView list = new RecyclerView(context);
        // With nested scrolling off, the list does not scroll on its own inside the
        // NestedScrollView; it moves with the outer scroll.
        list.setNestedScrollingEnabled(false);
        footer.addView(list);
        // Attached to the footer after the list, so when shown it appears below the devices list.
        MultiTypeHolder emptyState = MultiTypeHolder.inflate(inflater, footer, true);
        emptyState.root.setVisibility(View.GONE);
        return new DetailBinding(root, toolbar, searchInput, searchLayout, list, footer, emptyState, noteInput,
                saveButton, tagInput, addButton);
    }

    /** A read-only labelled text field added to [parent]. */
    private static TextInputEditText field(android.content.Context context, LinearLayout parent, int hint) {
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(context.getString(hint));
        // Built with the layout's context so that the input takes the theme the TextInputLayout
        // applies.
        TextInputEditText input = new TextInputEditText(layout.getContext());
        // Not focusable, so tapping it does not open the keyboard; its text can still be set in
        // code.
        input.setFocusable(false);
        layout.addView(input);
        parent.addView(layout);
        return input;
    }
}
