/*
 * Click listener for the user management screen whose caseId picks the action. Case 0 asks the
 * fragment's users ViewModel to reload. Case 1 submits the form held in dialogBinding with false
 * as the second argument. Any other value opens the add-user dialog.
 */
package app.usermanagement;

import android.view.View;

import app.ui.adapter2.SimpleItemBinding;
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment;

public final class ManageUsersClickListener implements View.OnClickListener {
    public final int caseId;
    public final ManageUsersFragment fragment;

    public ManageUsersClickListener(ManageUsersFragment manageUsersFragment, int i) {
        this.caseId = i;
        this.fragment = manageUsersFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                this.fragment.getUsersViewModel().loadAssignments();
                return;
            case 1:
                ManageUsersFragment manageUsersFragment = this.fragment;
                // dialogBinding is read at click time, not at construction, so the listener uses
                // whichever form binding is current.
                SimpleItemBinding simpleItemBinding = manageUsersFragment.dialogBinding;
                if (simpleItemBinding != null) {
                    manageUsersFragment.submitUserForm(simpleItemBinding, false);
                    return;
                }
                return;
            default:
                ManageUsersFragment manageUsersFragment2 = this.fragment;
                manageUsersFragment2.showAddUserDialog();
                return;
        }
    }
}
