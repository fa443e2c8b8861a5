package app.course.ui

import app.course.ui.appkinds.ViewStateCollector
import net.ralterex.medad.home.HomeFragment

/** Collects the view model's event flow into the fragment. */
class HomeEventsCollector(private val fragment: HomeFragment) {
    /** Collect the event flow; this never returns normally. */
    suspend operator fun invoke() {
        // Collect only returns if the flow completes, so code after this call in the same
        // coroutine may never run.
        fragment.viewModel.eventStore.collect(ViewStateCollector(1, fragment))
    }
}
