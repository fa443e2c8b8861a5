/*
 * Suspends to collect the flow for as long as the caller's scope lives, handing each value to a
 * SuspendingCollector built with 9, the fragment and the binding.
 */
package app.ui.screens

import app.binding2.ProgressListBinding
import app.flow.SuspendingCollector
import kotlinx.coroutines.flow.MutableStateFlow as Q_2

suspend fun ActionEmitCoroutine(
    flow: Q_2<Any?>,
    fragment: RecyclerFragment,
    binding: ProgressListBinding
) {
    flow.collect(
        SuspendingCollector(
            9,
            fragment,
            binding
        )
    )
}
