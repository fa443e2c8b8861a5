/*
 * Emits Pair(a.element, c.element), in argument order, into the flow.
 */
package app.ui.screens

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun SliderPairCoroutine(
    user: MutableStateFlow<Pair<Int, Int>>,
    a: Ref.IntRef,
    c: Ref.IntRef,

) {
    user.emit(Pair(a.element, c.element))
}
