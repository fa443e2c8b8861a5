/*
 * Dialog dismiss listener that clears references held by one of four screens when the dialog
 * closes. Case 0 also resets UserDetailsViewModel.refreshState to EmptyState. Cases 1, 2 and any
 * other value only null two fields on their target. The target is stored as Object and cast in
 * each case, so caseId and the target's type must match, or onDismiss fails with
 * ClassCastException.
 */
package app.usermanagement;

import android.content.DialogInterface;

import app.base.EmptyState;
import app.lesson.ui.LessonFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment;
import net.ralterex.medad.courses.CoursesFragment;
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity;

public final class DismissResetListener implements DialogInterface.OnDismissListener {

    public final int caseId;
    /**
     * Must match caseId: a UserDetailsFragment for 0, a CoursesFragment for 1, a
     * ProSubscriptionActivity for 2, and a LessonFragment for any other value.
     */
    public final Object target;

    public DismissResetListener(int i, Object target) {
        this.caseId = i;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.caseId) {
            case 0:
                UserDetailsFragment userDetailsFragment = (UserDetailsFragment) this.target;
                userDetailsFragment.shimmerBinding = null;
                userDetailsFragment.statusHelper = null;
                UserDetailsViewModel userDetailsViewModel = userDetailsFragment.getUserDetailsViewModel();
                EmptyState emptyState = EmptyState.INSTANCE;
                MutableStateFlow mutableStateFlow = userDetailsViewModel.refreshState;
                mutableStateFlow.getClass();
                // A StateFlow skips values equal to its current one. Going back to EmptyState
                // means a later value equal to the earlier one is still delivered.
                mutableStateFlow.setValue(emptyState);
                return;
            case 1:
                CoursesFragment coursesFragment = (CoursesFragment) this.target;
                coursesFragment.coursePreferences = null;
                coursesFragment.remoteConfig = null;
                return;
            case 2:
                ProSubscriptionActivity proSubscriptionActivity = (ProSubscriptionActivity) this.target;
                proSubscriptionActivity.pricingAdapter = null;
                proSubscriptionActivity.billingHelper = null;
                return;
            default:
                LessonFragment lessonFragment = (LessonFragment) this.target;
                lessonFragment.bottomSheetBinding = null;
                lessonFragment.bottomSheet = null;
                return;
        }
    }
}
