package app.usermanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import app.ui.adapter2.SimpleItemBinding as SessionUpdateRequest

// Runs the collectors only while the fragment is at least started
suspend inline fun ManageUsersFragment.observeStarted(
    request: SessionUpdateRequest,
    dialog: androidx.appcompat.app.AlertDialog
) {
    // The same request and dialog are reused on every restart, so they must stay valid across
    // stop/start cycles.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeUsersStarted(request, dialog, this)
    }
}
