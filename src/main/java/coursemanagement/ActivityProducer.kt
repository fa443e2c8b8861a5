/*
 * One generic class supplies each of the three activity sources that a view-model lazy needs,
 * chosen by kind.
 */
package coursemanagement

import net.ralterex.medad.course_management.ManageCourseContainerActivity

/**
 * Producers for the activity's view-model lazy: kind 0 the factory, 1 the store, 2 the extras.
 */
class ActivityProducer<T>(
    private val activity: ManageCourseContainerActivity,
    private val kind: Int,
) : () -> T {
    /**
     * The unchecked cast trusts the caller's T to match the kind; a mismatch shows up only where
     * the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
