/*
 * Lets a UserDetailsLaunchCoroutine serve as the suspend block of repeatOnLifecycle, which reruns
 * it each time the lifecycle reaches state.
 */
package app.usermanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * UserDetailsCollector hands repeatOnLifecycle the details screen's Java coroutine block; it is run
 * as the suspend block it stands for, in the scope repeatOnLifecycle gives.
 */
internal suspend fun LifecycleOwner.repeatOnLifecycle(state: Lifecycle.State, block: UserDetailsLaunchCoroutine) =
    lifecycle.repeatOnLifecycle(state) {
        @Suppress("UNCHECKED_CAST")
        val function = block as Function2<Any?, Any?, Any?>
        // The block gets the scope and the current continuation, and its result or suspension
        // marker is passed on unchanged.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> function(this, continuation) }
    }
