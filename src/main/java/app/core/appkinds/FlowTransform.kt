/*
 * Sits between a chapter-contents request and the lessons tab. Each emitted result becomes a page
 * state, and unpublished contents are filtered out before downstream sees the list.
 */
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
 * The lessons tab's mode (7) of app.core.FlowTransform (left out of the build: its other modes
 * map DataStore/WorkManager/upload rows), same constructor: forwards a chapter's contents to
 * [downstream] as SuccessState of the published ones, or the error state.
 */
class FlowTransform(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    // The owner is not used; this collector always filters published items (mode 7).
    constructor(downstream: FlowCollector<Any?>, owner: CourseViewModel) : this(downstream, 7)

    /**
     * Example: contents [A published, B draft, C published] reach downstream as SuccessState([A,
     * C]). An error's ApiError is mapped to its user-facing state.
     */
    override suspend fun emit(value: Any?) {
        // A value that is not a UiEvent throws ClassCastException. A UiEvent that is neither
        // success nor error throws NoWhenBranchMatchedException. Data that is not an Iterable of
        // Content also fails with a cast error.
        downstream.emit(
            when (val result = value as UiEvent) {
                is SuccessResult<*> -> SuccessState((result.data as Iterable<*>).filter { (it as Content).isPublished })
                is ErrorResult<*> -> ErrorState(BaseViewModel.toErrorMessageState(result.error as ApiError))
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
