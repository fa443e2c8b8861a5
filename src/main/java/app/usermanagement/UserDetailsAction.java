/*
 * Zero-argument callback bound to a UserDetailsFragment. Case 0 reloads the user details through
 * the fragment, passing true. Any other value starts a load on the fragment's
 * UserDetailsViewModel, but only when that ViewModel has a course key and a user id.
 */
package app.usermanagement;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment;

public final class UserDetailsAction implements Function0 {
    public final int caseId;
    public final UserDetailsFragment fragment;

    public UserDetailsAction(UserDetailsFragment userDetailsFragment, int i) {
        this.caseId = i;
        this.fragment = userDetailsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                UserDetailsFragment userDetailsFragment = this.fragment;
                userDetailsFragment.reloadUserDetails(true);
                return Unit.INSTANCE;
            default:
                UserDetailsFragment userDetailsFragment2 = this.fragment;
                UserDetailsViewModel userDetailsViewModel = userDetailsFragment2.getUserDetailsViewModel();
                String courseKey = userDetailsViewModel.courseKey;
                boolean canLoad = true;
                // The same condition that loadDetails checks: a non-empty courseKey and a non-null
                // userId. Without them, nothing is launched.
                if (courseKey == null || courseKey.length() == 0 || userDetailsViewModel.userId == null) {
                    canLoad = false;
                }
                if (canLoad) {
                    // UserDetailsLoadCoroutine and UserDetailsSubmitCoroutine go in as the two
                    // blocks. The second one sends ListItem.INSTANCE as an event through
                    // sendEvent.
                    userDetailsViewModel.launchCollect(null, new UserDetailsLoadCoroutine(userDetailsViewModel, null), new UserDetailsSubmitCoroutine(userDetailsViewModel, null));
                }
                return Unit.INSTANCE;
        }
    }
}
