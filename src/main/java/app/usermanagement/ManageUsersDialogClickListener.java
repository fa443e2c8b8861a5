/*
 * Click listener for buttons inside an AlertDialog on the user management screen; each case does
 * its action, then dismisses the dialog. Case 0 navigates to the user assignment destination. Case
 * 1 opens the add-user dialog. Any other value submits the current form with true, where
 * ManageUsersClickListener's case 1 passes false.
 */
package app.usermanagement;

import android.view.View;

import app.core.BaseBindingFragment;
import app.ui.adapter2.SimpleItemBinding;
import androidx.appcompat.app.AlertDialog;
import net.ralterex.medad.R;
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment;

public final class ManageUsersDialogClickListener implements View.OnClickListener {
    public final int caseId;
    public final ManageUsersFragment fragment;
    public final AlertDialog dialog;

    public ManageUsersDialogClickListener(ManageUsersFragment manageUsersFragment, AlertDialog actionHandler, int i) {
        this.caseId = i;
        this.fragment = manageUsersFragment;
        this.dialog = actionHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                ManageUsersFragment manageUsersFragment = this.fragment;
                // The dialog is dismissed after navigation starts, so it does not stay on top of
                // the new destination.
                BaseBindingFragment.navigateWithTransition(manageUsersFragment, R.id.userAssignmentActivity, null, 30);
                this.dialog.dismiss();
                return;
            case 1:
                ManageUsersFragment manageUsersFragment2 = this.fragment;
                manageUsersFragment2.showAddUserDialog();
                // The new add-user dialog is shown first, then this dialog is closed.
                this.dialog.dismiss();
                return;
            default:
                ManageUsersFragment manageUsersFragment3 = this.fragment;
                // The form binding is read when the button is clicked, not when the listener is
                // built.
                SimpleItemBinding simpleItemBinding = manageUsersFragment3.dialogBinding;
                if (simpleItemBinding != null) {
                    manageUsersFragment3.submitUserForm(simpleItemBinding, true);
                }
                // The dialog is dismissed even when there was no form binding to submit.
                this.dialog.dismiss();
                return;
        }
    }
}
