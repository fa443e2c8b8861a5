/*
 * Typed references for the member's exam and assignment screen layout. inflate creates the layout
 * from its resource and passes the root to bind. bind looks up six included row cards, two text
 * inputs and the list, binding each card through AssignmentMenuItemBinding as soon as it is found.
 * Lookups run in a fixed order and stop at the first missing view, so one layout error is reported
 * at a time.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.AssignmentMenuItemBinding;
import com.google.android.material.textfield.TextInputEditText;
import net.ralterex.medad.R;

/**
 * A member's exams and assignments: six sample rows, search and filter inputs and the list.
 */
public final class FragmentAssignmentManagementMenuBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AssignmentMenuItemBinding firstItem;

  @NonNull
  public final AssignmentMenuItemBinding secondItem;

  @NonNull
  public final AssignmentMenuItemBinding thirdItem;

  @NonNull
  public final AssignmentMenuItemBinding firstAltItem;

  @NonNull
  public final AssignmentMenuItemBinding secondAltItem;

  @NonNull
  public final AssignmentMenuItemBinding thirdAltItem;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputEditText filterInput;

  @NonNull
  public final RecyclerView list;

  public FragmentAssignmentManagementMenuBinding(@NonNull NestedScrollView rootView, @NonNull AssignmentMenuItemBinding firstItem, @NonNull AssignmentMenuItemBinding secondItem, @NonNull AssignmentMenuItemBinding thirdItem, @NonNull AssignmentMenuItemBinding firstAltItem, @NonNull AssignmentMenuItemBinding secondAltItem, @NonNull AssignmentMenuItemBinding thirdAltItem, @NonNull TextInputEditText searchInput, @NonNull TextInputEditText filterInput, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.firstAltItem = firstAltItem;
    this.secondAltItem = secondAltItem;
    this.thirdAltItem = thirdAltItem;
    this.searchInput = searchInput;
    this.filterInput = filterInput;
    this.list = list;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentManagementMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not applied by the inflater, and
    // the view is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentManagementMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added afterwards. The returned
    // view is therefore the inflated root rather than the parent. Passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_exam_assignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentManagementMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing id, so the
    // single throw below reports exactly that view.
    missingId: {
      id = R.id.user_exam_assignments_first_item;
      View firstItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstItemView == null) {
        break missingId;
      }
      // A row card found here but lacking its avatar or title fails inside
      // AssignmentMenuItemBinding.bind. That exception names the inner id, not this card's id.
      AssignmentMenuItemBinding firstItem = AssignmentMenuItemBinding.bind(firstItemView);

      id = R.id.user_exam_assignments_second_item;
      View secondItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondItemView == null) {
        break missingId;
      }
      AssignmentMenuItemBinding secondItem = AssignmentMenuItemBinding.bind(secondItemView);

      id = R.id.user_exam_assignments_third_item;
      View thirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemView == null) {
        break missingId;
      }
      AssignmentMenuItemBinding thirdItem = AssignmentMenuItemBinding.bind(thirdItemView);

      // The alt rows have ids of their own, and all six cards are required; none is optional.
      id = R.id.user_exam_assignments_first_alt_item;
      View firstAltItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstAltItemView == null) {
        break missingId;
      }
      AssignmentMenuItemBinding firstAltItem = AssignmentMenuItemBinding.bind(firstAltItemView);

      id = R.id.user_exam_assignments_second_alt_item;
      View secondAltItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondAltItemView == null) {
        break missingId;
      }
      AssignmentMenuItemBinding secondAltItem = AssignmentMenuItemBinding.bind(secondAltItemView);

      id = R.id.user_exam_assignments_third_alt_item;
      View thirdAltItemView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAltItemView == null) {
        break missingId;
      }
      AssignmentMenuItemBinding thirdAltItem = AssignmentMenuItemBinding.bind(thirdAltItemView);

      id = R.id.user_exam_assignments_search_input;
      // The lookup searches below the root at any depth, so the inputs need not be direct children
      // of the scroll view.
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.user_exam_assignments_filter_input;
      TextInputEditText filterInput = ViewBindings.findChildViewById(rootView, id);
      if (filterInput == null) {
        break missingId;
      }

      id = R.id.user_exam_assignments_list;
      // Only the list's presence is checked here. Its adapter and layout manager are left to
      // whoever uses the binding.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Any other root type throws a ClassCastException even
      // when every child was found.
      return new FragmentAssignmentManagementMenuBinding((NestedScrollView) rootView, firstItem, secondItem, thirdItem, firstAltItem, secondAltItem, thirdAltItem, searchInput, filterInput, list);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
