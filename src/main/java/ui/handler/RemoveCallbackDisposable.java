/*
 * Disposes a scheduled DelayedTask by removing its callbacks from the host view's handler, so a
 * pending run of the task is dropped.
 */
package ui.handler;

import coroutines.DelayedTask;
import coroutines.IncludedEmptyBinding;

public final class RemoveCallbackDisposable implements IncludedEmptyBinding {
    public final DelayedTask task;
    public final ViewHost view;

    public RemoveCallbackDisposable(ViewHost viewHost, DelayedTask delayedTask) {
        this.view = viewHost;
        this.task = delayedTask;
    }

    @Override // coroutines.IncludedEmptyBinding
    public final void dispose() {
        this.view.handler.removeCallbacks(this.task);
    }
}
