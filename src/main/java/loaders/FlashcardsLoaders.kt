package loaders

import app.filters.PlaceholderAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.ralterex.medad.home.flashcards.CoursesFragment
import net.ralterex.medad.home.flashcards.LessonsFragment

/**
 * The courses list's loading sequence: the placeholder rows show in the list for 250 ms, like the
 * other placeholder screens. [next] is not read.
 */
fun CoursesFragmentLoader(fragment: CoursesFragment, adapter: PlaceholderAdapter, next: Any?): suspend CoroutineScope.() -> Unit = {
    fragment.binding.recyclerView.adapter = adapter
    adapter.showShimmer()
    delay(250)
    adapter.hideShimmer()
}

/**
 * The lessons list's loading sequence: the placeholder rows show in the list for 250 ms. [next] is
 * not read.
 */
fun LessonsFragmentLoader(fragment: LessonsFragment, adapter: PlaceholderAdapter, next: Any?): suspend CoroutineScope.() -> Unit = {
    fragment.binding.recyclerView.adapter = adapter
    adapter.showShimmer()
    delay(250)
    adapter.hideShimmer()
}
