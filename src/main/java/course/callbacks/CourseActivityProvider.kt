/*
 * Returns one of the activity's view-model inputs on each call, chosen by provider: 0 the factory,
 * 1 the store, any other value the creation extras.
 */
package course.callbacks

import net.ralterex.medad.courses.course.CourseContainerActivity

internal class CourseActivityProvider(
    private val activity: CourseContainerActivity,
    private val provider: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (provider) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
