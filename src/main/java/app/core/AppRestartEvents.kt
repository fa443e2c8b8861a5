/*
 * Broadcasts restart requests across the process. restart() pushes an event into a shared flow
 * that replays nothing, and the activities' collectors receive it. AppRestartEvents.shared and the
 * restartEvents extension give every activity the same store.
 */
package app.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-wide restart requests: a session that ended (NavigateToRouting) or a server failure
 * (ServerError, shown first). Every screen activity collects [events] while it is resumed
 * (LifecycleCollectContinuation) and restarts the app at the routing screen.
 */
class AppRestartStore {
    /**
     * A screen that resumes later never sees an earlier request. The one-slot buffer lets tryEmit
     * hand an event to a slow collector without suspending; a second event that arrives while the
     * slot is still full is dropped.
     */
    private val _events = MutableSharedFlow<AppRestartEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<AppRestartEvent> = _events.asSharedFlow()

    /** Asks the resumed screen to restart the app; dropped when nothing is resumed to act on it. */
    fun restart(event: AppRestartEvent) {
        // The Boolean that tryEmit returns is ignored, so a dropped event goes unnoticed here.
        _events.tryEmit(event)
    }
}

/** What the screens' restart collector reads as `activity.restartEvents.store`. */
class AppRestartEvents(val store: AppRestartStore) {
    /**
     * Because the companion holds a single instance, every activity's restartEvents resolves to
     * the same store.
     */
    companion object {
        /** The one store of the process. */
        @JvmStatic
        val shared = AppRestartEvents(AppRestartStore())
    }
}

/** The restart events as StateObserverContinuation reads them from a screen activity. */
val AssistantBaseActivity<*>.restartEvents: AppRestartEvents
    get() = AppRestartEvents.shared

/** The collector StateObserverContinuation hands the events to: kind 0 restarts the app. */
typealias EventCollector = app.intro.appkinds.ViewStateCollector
