/*
 * Click handler for the manage-assignments screen. Variant 0 navigates to a fixed destination, and
 * every other variant opens a choice dialog offering edit and delete actions.
 */
package app.assignments;

import app.core.BaseBindingFragment;

import android.view.View;

import java.util.List;

import app.base.RoomActionItem;
import kotlin.collections.CollectionsKt;
import app.diff.ItemComparator;

import net.ralterex.medad.course_management.assignmentsManagement.ManageAssignmentsFragment;

public final class ManageAssignmentsClickListener implements View.OnClickListener {
    // Selects between navigating and showing the item's options.
    public final int variant;
    public final ManageAssignmentsFragment fragment;

    public ManageAssignmentsClickListener(ManageAssignmentsFragment manageAssignmentsFragment, int variant) {
        this.variant = variant;
        this.fragment = manageAssignmentsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // The call passes null arguments and the same trailing 30 as the details screen's
                // navigation.
                BaseBindingFragment.navigate(this.fragment, 2131361898, null, 30);
                return;
            default:
                {
                    // The edit item uses the four-argument constructor, while delete passes one
                    // tint value twice through the five-argument form.
                    RoomActionItem editItem = new RoomActionItem("edit", 2132017581, 2131231071, 24);
                    Integer tint = 2131099708;
                    RoomActionItem deleteItem = new RoomActionItem("delete", 2132017514, 2131231192, tint, tint);
                    // List order sets the dialog order: edit first, then delete.
                    List list = CollectionsKt.listOf(new RoomActionItem[]{editItem, deleteItem});
                    ItemComparator comparator = new ItemComparator(6);
                    // The dialog title is a fixed literal rather than a string resource, so it is
                    // not localized through resources.
                    this.fragment.showChoiceDialog("\u0639\u0646\u0648\u0627\u0646 \u0622\u06cc\u062a\u0645", list, comparator);
                    return;
                }
        }
    }
}
