/*
 * Loads a course curriculum as a flow of UI events and writes it into the contents view model's
 * state. The use case wraps the curriculum request in a FlowProducer, buildUseCaseFlow runs it
 * through the view model, and CurriculumStateCollector turns each event into a state. A new use
 * case is built on every access of getCourseContentUseCase.
 */
package app.contentmanagement

import app.base.ErrorState
import app.base.SuccessState
import app.core.BaseViewModel
import app.flow.FlowProducer
import app.model.ApiError
import app.model.CourseCurriculum
import app.remote.ApiHolder
import app.remote.CurriculumCollector
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The curriculum of a course (GET courses/{course}/curriculum) as a one-result flow. */
class GetCourseContentUseCase(private val holder: ApiHolder) {

    /** The request's parameter: the course whose curriculum is loaded. */
    class ActionParams(val courseId: String)

    operator fun invoke(params: ActionParams): Flow<UiEvent> =
        FlowProducer { CurriculumCollector(holder, params.courseId).collect(this) }
}

/** The curriculum use case of the contents view model (over its chapters API holder). */
val ManageContentsViewModel.getCourseContentUseCase get() = GetCourseContentUseCase(chapterSource.repository)

/** Runs [params] through the view model's use-case flow (BaseViewModel.buildUseCaseFlow). */
fun ManageContentsViewModel.buildUseCaseFlow(params: GetCourseContentUseCase.ActionParams): Flow<UiEvent> =
    buildUseCaseFlow { getCourseContentUseCase(params) }

/** Writes the curriculum result into the view model's contents state (success: the items). */
class CurriculumStateCollector(private val viewModel: ManageContentsViewModel) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        // Success stores only the curriculum's items, and an error becomes an error state through
        // BaseViewModel's mapping; any other event leaves the state unchanged.
        when (value) {
            is SuccessResult<*> -> viewModel.contentsState.value = SuccessState((value.data as CourseCurriculum).items)
            is ErrorResult<*> -> viewModel.contentsState.value = ErrorState(BaseViewModel.toErrorMessageState(value.error as ApiError))
            else -> Unit
        }
    }
}

/** The curriculum collector of the view model (LoadContentCoroutine4's ContentsStateCollector(vm, 1)). */
@Suppress("UNUSED_PARAMETER")
fun ContentsStateCollector(viewModel: ManageContentsViewModel, kind: Int) = CurriculumStateCollector(viewModel)
