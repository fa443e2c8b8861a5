/*
 * Emits Pair(a.element, c.element), read when the call runs, into the flow.
 */
package app.ui.screens

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun PairEmitCoroutine(
    user: MutableStateFlow<Pair<Int, Int>>,
    a: Ref.IntRef,
    c: Ref.IntRef
) {
    user.emit(Pair(a.element, c.element))
}
