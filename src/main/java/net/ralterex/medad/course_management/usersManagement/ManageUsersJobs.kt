package net.ralterex.medad.course_management.usersManagement

import androidx.lifecycle.Lifecycle
import app.usermanagement.AssignmentsViewModel
import app.usermanagement.LoadStateCoroutine
import app.usermanagement.MemberRequestCoroutine
import app.usermanagement.observeLifecycle

// The members screen's jobs under the names ManageUsersFragment calls; the work is in the first
// commit's app/usermanagement classes.

/** POST courses/{course}/members with the mobile and the picked role (access plan) id. */
suspend fun memberRequestCoroutine(viewModel: AssignmentsViewModel, mobile: String, roleId: Any?, isCurrentUser: Boolean) =
    MemberRequestCoroutine(viewModel, mobile, roleId as Int?, isCurrentUser).run()

/** The add-member dialog's plan list (GET courses/{course}/access-plans). */
suspend fun loadStateCoroutine(viewModel: AssignmentsViewModel) = LoadStateCoroutine(viewModel).run()

/** While the screen is started: the members list and its states are collected into it. */
suspend fun Lifecycle.manageUsersLifecycleCoroutine(fragment: ManageUsersFragment) = fragment.observeLifecycle()
