package app.usermanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

// Runs the collectors only while the fragment is at least started
suspend inline fun ManageUsersFragment.observeLifecycle() {
    // Collection is cancelled when the fragment drops below STARTED and restarts from scratch when
    // it returns.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectLifecycleUsers(this)
    }
}
