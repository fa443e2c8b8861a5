package net.ralterex.medad.course_management.usersManagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.usermanagement.UserDetailsLaunchCoroutine
import app.usermanagement.UserDetailsReloadCoroutine
import app.usermanagement.UserDetailsViewModel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The member-details screen's jobs under the names UserDetailsFragment calls; the work is in the
// first commit's Java coroutine blocks, run here as the suspend blocks they stand for.

/** While the screen is started: the details, status and save states are collected into it. */
suspend fun Lifecycle.userDetailsLifecycleCoroutine(fragment: UserDetailsFragment) =
    repeatOnLifecycle(Lifecycle.State.STARTED) { runBlock(UserDetailsLaunchCoroutine(fragment, null), this) }

/** The retry: the member's details are requested again (the shimmer is shown by the state). */
suspend fun userDetailsReloadCoroutine(viewModel: UserDetailsViewModel, @Suppress("UNUSED_PARAMETER") showFullShimmer: Boolean) {
    runBlock(UserDetailsReloadCoroutine(viewModel, null), kotlin.Unit)
}

/** Invokes a Java coroutine block (a two-argument function taking its receiver and continuation). */
private suspend fun runBlock(block: Any, receiver: Any?) {
    @Suppress("UNCHECKED_CAST")
    val function = block as Function2<Any?, Any?, Any?>
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> function(receiver, continuation) }
}
