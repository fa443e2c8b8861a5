package app.core.appkinds

import app.base.ErrorState
import app.base.SuccessState
import app.core.BaseViewModel
import app.lesson.ui.CourseViewModel
import app.model.ApiError
import app.model.Content
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app's own kind of the R8-merged app.core.FlowTransform (left out of the build: its other modes
 * are WorkManager/DataStore internals and dead mappings no caller constructs) that a caller
 * constructs: mode 7, the lesson's chapter contents, where only published items reach the UI.
 */
class FlowTransform(
    private val downstream: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") owner: CourseViewModel,
) : FlowCollector<Any?> {

    /** The filter also casts each element, so a non-Content item in the list throws. */
    override suspend fun emit(value: Any?) {
        downstream.emit(
            when (val result = value as UiEvent) {
                is SuccessResult<*> -> SuccessState((result.data as Iterable<*>).filter { (it as Content).isPublished })
                is ErrorResult<*> -> ErrorState(BaseViewModel.toErrorMessageState(result.error as ApiError))
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
