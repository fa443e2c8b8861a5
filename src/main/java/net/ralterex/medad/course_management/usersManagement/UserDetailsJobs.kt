/*
 * Gives the member-details screen its jobs. One is a block that reruns each time the lifecycle
 * reaches STARTED and is cancelled when the lifecycle drops below it. Another is a save that
 * passes its force flag to saveConflictAware. The last two are view aliases. runBlock lets the
 * lifecycle block, called with the repeatOnLifecycle scope as receiver, be awaited like a suspend
 * call.
 */
package net.ralterex.medad.course_management.usersManagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.usermanagement.UserDetailsLaunchCoroutine
import app.usermanagement.UserDetailsReloadCoroutine
import app.usermanagement.UserDetailsViewModel
import app.usermanagement.saveConflictAware
import app.binding.DetailBinding
import app.playback.MultiTypeHolder
import android.view.View
import com.google.android.material.button.MaterialButton
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The member-details screen's jobs under the names UserDetailsFragment calls; the work is in the
// first commit's Java coroutine blocks, run here as the suspend blocks they stand for.

/** While the screen is started: the details, status and save states are collected into it. */
suspend fun Lifecycle.userDetailsLifecycleCoroutine(fragment: UserDetailsFragment) =
    repeatOnLifecycle(Lifecycle.State.STARTED) { runBlock(UserDetailsLaunchCoroutine(fragment, null), this) }

/**
 * The edit sheet's save: the member moves to the picked access plan; [force] (from the
 * force-update confirmation) confirms a change the server first refused.
 */
suspend fun userDetailsReloadCoroutine(viewModel: UserDetailsViewModel, force: Boolean) =
    viewModel.saveConflictAware(force)

/** The remove-member button of the details screen. */
val DetailBinding.enableSwitch: MaterialButton
    get() = addButton

/** A click on the empty-devices panel. */
fun MultiTypeHolder.setOnClickListener(listener: View.OnClickListener) = root.setOnClickListener(listener)

/** Invokes a Java coroutine block (a two-argument function taking its receiver and continuation). */
private suspend fun runBlock(block: Any, receiver: Any?) {
    // A block that is not a Function2 fails at this cast with ClassCastException; the type
    // arguments are erased, so they are not checked.
    @Suppress("UNCHECKED_CAST")
    val function = block as Function2<Any?, Any?, Any?>
    // The block gets the raw continuation. If it returns COROUTINE_SUSPENDED, the caller waits
    // until the block resumes it; any other return value completes the call at once.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> function(receiver, continuation) }
}
