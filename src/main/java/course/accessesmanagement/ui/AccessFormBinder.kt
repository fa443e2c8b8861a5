/*
 * Connects the access-plan form's state collection to the screen's lifecycle. Constructing a
 * BinderCallback launches on the owner's lifecycle scope, that launch runs BinderContentProducer,
 * and BinderContentProducer starts one child coroutine per observed state. Cancelling the launched
 * job cancels both children.
 */
package course.accessesmanagement.ui

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.FormBinding2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

// The pieces ManageAccessesCollector builds each time the screen starts: the open plan form's
// save and update states are collected into the form.

/**
 * The plan form's collectors ([actions]) run for [owner] (the screen's view); the three suppliers
 * give the hosting activity's view-model store, creation extras and factory (FragmentValueSupplier
 * 0, 1 and 2) the screen's view models come from.
 */
class BinderOwner(
    val owner: LifecycleOwner,
    val adjustHeightState: () -> Any,
    val maxHeightState: () -> Any,
    val resetHeightRequest: () -> Any,
    val actions: BinderContentProducer,
)

/** Starts [binder]'s form collectors in its owner's scope. */
class BinderCallback(val binder: BinderOwner) {
    /**
     * The launch sits in the property initializer, so constructing a BinderCallback is enough to
     * start collection. The job lives until it is cancelled or the owner is destroyed.
     */
    val job = binder.owner.lifecycleScope.launch { binder.actions(this) }
}

/** The open plan form's ([binding], shown in [control]) save and update states, each in its own job. */
class BinderContentProducer(
    val fragment: ManageAccessesFragment,
    val binding: FormBinding2,
    val control: AlertDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Separate launches keep the save and update collectors independent, so neither waits for
        // the other.
        scope.launch { ObserveSaveAccessState(fragment, binding, control)(this) }
        scope.launch { ObserveUpdateAccessState(fragment, binding, control)(this) }
    }
}
