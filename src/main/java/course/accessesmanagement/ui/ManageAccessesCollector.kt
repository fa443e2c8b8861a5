/*
 * Binds the manage-accesses screen while the fragment is at least STARTED. Each time, it builds a
 * BinderCallback around a BinderOwner. The owner holds the fragment's view lifecycle owner and
 * three FragmentValueSupplier objects that return the activity's view-model store, creation extras
 * and factory (selectors 0, 1, 2). It also holds a BinderContentProducer over the fragment, the
 * binding and the dialog.
 */
package course.accessesmanagement.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.FormBinding2 as FormBinding
import androidx.appcompat.app.AlertDialog as f_2
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

class ManageAccessesCollector(
    private val fragment: ManageAccessesFragment,
    private val binding: FormBinding,
    private val actionHandler: f_2,
) {
    suspend fun collect() {
        // repeatOnLifecycle reruns the block on each start and cancels it on stop, so collect only
        // returns once the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BinderCallback(
                binder = BinderOwner(
                    owner = fragment.viewLifecycleOwner,
                    adjustHeightState = FragmentValueSupplier(
                        fragment = fragment,
                        selector = 0,
                    ),
                    maxHeightState = FragmentValueSupplier(
                        fragment = fragment,
                        selector = 1,
                    ),
                    resetHeightRequest = FragmentValueSupplier(
                        fragment = fragment,
                        selector = 2,
                    ),
                    actions = BinderContentProducer(
                        fragment = fragment,
                        binding = binding,
                        control = actionHandler,
                    ),
                ),
            )
        }
    }
}
