/*
 * Handles clicks for a ManageAdministratorsFragment, choosing one of two dialogs by kind. Kind 0
 * inflates layout 2131558461, checks that four child views exist, wraps the root in a
 * ContainerBinding and passes it to BaseBindingFragment.showDialog. Every other kind inflates
 * layout 2131558634, checks five child views and shows the root in a cancelable Material alert
 * dialog. If any expected child is absent, no dialog appears and a NullPointerException names that
 * view's resource.
 */
package app.course.admins;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;

import app.binding3.ContainerBinding;
import app.core.BaseBindingFragment;
import app.views.ViewFinder;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.course_management.adminsManagement.ManageAdministratorsFragment;

import androidx.fragment.app.Fragment;

public final class ManageAdministratorsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 selects the first dialog and any other value the second.
     */
    public final int kind;
    public final ManageAdministratorsFragment fragment;

    public ManageAdministratorsClickListener(ManageAdministratorsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ManageAdministratorsFragment fragment = this.fragment;
                // Inflated with no parent and attachToRoot false, so the view stays detached until
                // it is handed to the dialog.
                View root = fragment.getLayoutInflater().inflate(2131558461, null, false);
                // missingId is set to each ID before that ID is checked, so on failure it holds
                // the first absent view; if LinearLayout 2131362057 exists but ImageView
                // 2131362058 does not, the exception reports 2131362058.
                int missingId = 2131362057;
                if ((LinearLayout) ViewFinder.findChildViewById(2131362057, root) != null) {
                    missingId = 2131362058;
                    if ((ImageView) ViewFinder.findChildViewById(2131362058, root) != null) {
                        missingId = 2131362059;
                        if ((LinearLayout) ViewFinder.findChildViewById(2131362059, root) != null) {
                            missingId = 2131362060;
                            if ((ImageView) ViewFinder.findChildViewById(2131362060, root) != null) {
                                // Reached only when all four children exist; the cast needs the
                                // layout's root to be a LinearLayout.
                                BaseBindingFragment.showDialog(fragment, new ContainerBinding((LinearLayout) root), 4);
                                return;
                            }
                        }
                    }
                }
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                Fragment fragment = this.fragment;
                View root = fragment.getLayoutInflater().inflate(2131558634, null, false);
                int missingId = 2131362630;
                if ((MaterialButton) ViewFinder.findChildViewById(2131362630, root) != null) {
                    missingId = 2131362631;
                    if ((MaterialButton) ViewFinder.findChildViewById(2131362631, root) != null) {
                        missingId = 2131362632;
                        if ((RadioButton) ViewFinder.findChildViewById(2131362632, root) != null) {
                            missingId = 2131362633;
                            if ((RadioGroup) ViewFinder.findChildViewById(2131362633, root) != null) {
                                missingId = 2131362634;
                                if ((RadioButton) ViewFinder.findChildViewById(2131362634, root) != null) {
                                    // Reached only after all five children were found; the cast
                                    // needs this layout's root to be a NestedScrollView.
                                    NestedScrollView nestedScrollView = (NestedScrollView) root;
                                    // requireContext throws IllegalStateException if the fragment
                                    // is no longer attached when the click arrives.
                                    Context context = fragment.requireContext();
                                    com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setView(nestedScrollView);
                                    // Cancelable, so the back key can dismiss the dialog without a
                                    // button press.
                                    builder.setCancelable(true);
                                    builder.create().show();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Only reached after a failed check; getResourceName turns missingId into its full
                // resource name for the message.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
