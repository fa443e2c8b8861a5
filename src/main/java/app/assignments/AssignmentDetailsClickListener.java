/*
 * Click handler for the assignment details screen that navigates from the held fragment to one of
 * two destinations, chosen by variant. Both calls pass null arguments and the same trailing value
 * 30 to BaseBindingFragment.navigate.
 */
package app.assignments;

import app.core.BaseBindingFragment;

import android.view.View;

import net.ralterex.medad.course_management.assignmentsManagement.AssignmentDetailsFragment;

public final class AssignmentDetailsClickListener implements View.OnClickListener {
    // Selects which destination a click navigates to.
    public final int variant;
    public final AssignmentDetailsFragment fragment;

    public AssignmentDetailsClickListener(AssignmentDetailsFragment assignmentDetailsFragment, int variant) {
        this.variant = variant;
        this.fragment = assignmentDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 goes to one destination id; every other value goes to the other.
        switch (this.variant) {
            case 0:
                BaseBindingFragment.navigate(this.fragment, 2131361897, null, 30);
                return;
            default:
                BaseBindingFragment.navigate(this.fragment, 2131361896, null, 30);
                return;
        }
    }
}
