/*
 * One binding class serves two layouts. inflate and bind fill the typed search-header fields,
 * while inflateAddMember fills the plain View fields of the add-member dialog and leaves the
 * header fields null. Each path looks up every required child by id and throws
 * NullPointerException naming the first missing resource, so a layout change fails at inflation
 * rather than at first use. Callers must know which layout an instance holds, because the other
 * layout's fields are null.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ralterex.medad.R;

/**
 * Holds the views of the search header row of the lists (item_search_header): the search field,
 * the two option buttons (filter and sort) and the row of filter chips.
 */
public final class SimpleItemBinding implements ViewBinding {
    /**
     * The header fields are final and set only by the typed constructor; in an add-member instance
     * every one of them but root is null.
     */
    public final LinearLayout root;
    public final TextInputLayout searchField;
    public final TextInputEditText queryField;
    public final MaterialButton firstField;
    public final MaterialButton secondField;
    public final HorizontalScrollView scrollView;
    public final ChipGroup chipGroup;

    public SimpleItemBinding(LinearLayout root, TextInputLayout searchField, TextInputEditText queryField,
            MaterialButton firstField, MaterialButton secondField, HorizontalScrollView scrollView, ChipGroup chipGroup) {
        this.root = root;
        this.searchField = searchField;
        this.queryField = queryField;
        this.firstField = firstField;
        this.secondField = secondField;
        this.scrollView = scrollView;
        this.chipGroup = chipGroup;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // The add-member dialog (dialog_add_course_member) is bound by this class too: its views, null
    // in the search header row.
    public View mobileInput;
    public View errorText;
    public View roleDropdown;
    public View closeButton;
    public View secondaryButton;
    public View submitButton;

    /** A course card row's card (CourseCardViewHolder's item view); null in the two layouts above. */
    public View primary;

    /** The add-member dialog: mobile field, error text, plan dropdown, close, add and add-anyway buttons. */
    public SimpleItemBinding(LinearLayout root, View mobileInput, View errorText, View roleDropdown,
            View closeButton, View secondaryButton, View submitButton) {
        // The cast on the first null picks the typed constructor, so this call does not resolve
        // back to the View-typed one; the dialog fields are then filled after it.
        this(root, (TextInputLayout) null, null, null, null, null, null);
        this.mobileInput = mobileInput;
        this.errorText = errorText;
        this.roleDropdown = roleDropdown;
        this.closeButton = closeButton;
        this.secondaryButton = secondaryButton;
        this.submitButton = submitButton;
    }

    /** Inflates the course's add-member dialog (layout dialog_add_course_member). */
    public static SimpleItemBinding inflateAddMember(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_add_course_member, null, false);
        // These ids must follow the constructor's parameter order: mobile, error, plan, close, add
        // and force become views[0] to views[5].
        int[] ids = {R.id.add_member_mobile, R.id.add_member_error, R.id.add_member_plan,
                R.id.add_member_close, R.id.add_member_add, R.id.add_member_force};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The loop stops at the first missing id and names it, so only one absence is reported
            // per failure.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The dialog's root must be a LinearLayout or this cast throws.
        return new SimpleItemBinding((LinearLayout) root, views[0], views[1], views[2], views[3], views[4], views[5]);
    }

    public static SimpleItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached by the inflater, so the root gets layout params
        // for that parent; adding it to the parent is a separate step.
        View root = inflater.inflate(R.layout.item_search_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required child in turn; the first one missing names its resource in the
     * exception.
     */
    public static SimpleItemBinding bind(View view) {
        // id always holds the last id looked up, so it names the missing view when the chain
        // breaks: if second_field is absent, the chain stops there with id still set to
        // second_field, and that resource name goes into the message.
        int id = R.id.search_field;
        TextInputLayout searchField = ViewBindings.findChildViewById(view, id);
        if (searchField != null) {
            id = R.id.query_field;
            TextInputEditText queryField = ViewBindings.findChildViewById(view, id);
            if (queryField != null) {
                id = R.id.first_field;
                MaterialButton firstField = ViewBindings.findChildViewById(view, id);
                if (firstField != null) {
                    id = R.id.second_field;
                    MaterialButton secondField = ViewBindings.findChildViewById(view, id);
                    if (secondField != null) {
                        id = R.id.chips_scroll;
                        HorizontalScrollView scrollView = ViewBindings.findChildViewById(view, id);
                        if (scrollView != null) {
                            id = R.id.chip_group;
                            ChipGroup chipGroup = ViewBindings.findChildViewById(view, id);
                            if (chipGroup != null) {
                                return new SimpleItemBinding((LinearLayout) view, searchField, queryField,
                                        firstField, secondField, scrollView, chipGroup);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; a full match returns from inside the
        // innermost branch.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
