package app.remote

import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/** PUT courses/{course}/chapters/{chapter} as a flow body: emits the update's result once. */
suspend fun FlowCollector<UiEvent>.chapterUpdateFlow(holder: ApiHolder, courseId: String, chapterId: String,
                                                    title: String, description: String?) =
    ChapterUpdateFlow(holder, courseId, chapterId, title, description.orEmpty()).collect(this)
