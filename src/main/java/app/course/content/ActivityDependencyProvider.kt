package app.course.content

import net.ralterex.medad.lesson.VideoLessonContainerActivity

class ActivityDependencyProvider(
    private val activity: VideoLessonContainerActivity,
    private val kind: Int,
) : () -> Any {

    /**
     * Any kind other than 0 or 1 resolves to h().
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.g()
        1 -> activity.i()
        else -> activity.h()
    }
}
