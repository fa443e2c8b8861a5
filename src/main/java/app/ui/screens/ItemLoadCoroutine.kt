package app.ui.screens

import app.binding2.CourseDetailsBinding
import d8.Q_2

/**
 * Hands the collector an ItemAction for this fragment and binding with mode 1.
 */
suspend fun ItemLoadCoroutine(
    collector: Q_2<Any?>,
    fragment: ListFragment,
    binding: CourseDetailsBinding
) {

    collector.b(ItemAction(fragment, binding, 1))
}
