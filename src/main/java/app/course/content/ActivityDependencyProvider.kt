package app.course.content

import net.ralterex.medad.lesson.VideoLessonContainerActivity

class ActivityDependencyProvider(
    private val activity: VideoLessonContainerActivity,
    private val kind: Int,
) : () -> Any {

    /**
     * 0 gives the view model factory, 1 the view model store, and any other kind the creation
     * extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
