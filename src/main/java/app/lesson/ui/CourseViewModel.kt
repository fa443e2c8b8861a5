/*
 * Keeps the lessons tab's own state on top of the course page's view model class. A curriculum
 * refresh runs CourseRefreshSuspend in viewModelScope. A chapter load runs CourseLoadSuspend
 * inside a cold flow, so it starts again for each collector. The join button and the watched mark
 * each keep a state flow that starts at EmptyState.
 */
package app.lesson.ui

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.remote.ApiHolder
import app.result.AccessEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

/**
 * The lessons tab's view model. [uiState] (from the course page's view model, written by
 * ViewStateCollector(13)) holds the curriculum of the course; [scope] is the state of the join
 * button of an online content; [watchState] the state of the watched mark sent after a join.
 */
class CourseViewModel(@JvmField val repository: ApiHolder) : net.ralterex.medad.courses.course.CourseViewModel() {

    /**
     * ClickHandler(0) passes this flow to launchCollect as the target of the join request's
     * states, and LessonFragment collects it.
     */
    val scope = MutableStateFlow<UiState<*>>(EmptyState)

    /**
     * Starts as EmptyState until a watched mark is sent.
     */
    val watchState = MutableStateFlow<Any?>(EmptyState)

    /**
     * Exposes eventStore as a read-only SharedFlow, so collectors cannot emit into it.
     */
    val events: SharedFlow<AccessEvent> get() = eventStore

    /** The results of [producer]; an unauthorized result ends the session. */
    fun resultFlow(producer: Flow<Any?>): Flow<Any?> = buildUseCaseFlow { producer }

    /** Loads the curriculum of [courseId] again (GET courses/{course}/curriculum). */
    fun handleRefresh(courseId: String): Job = viewModelScope.launch { CourseRefreshSuspend(this@CourseViewModel, courseId) }

    /** The contents of one chapter: loading, then the published contents or the error. */
    fun chapterContents(courseId: String, chapterId: String): Flow<Any?> = flow { CourseLoadSuspend(this@CourseViewModel, courseId, chapterId) }
}
