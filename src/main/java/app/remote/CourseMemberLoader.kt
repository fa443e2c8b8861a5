/*
 * Loads one member of a course through FetchPageCoroutine inside ApiCallHelper.safeApiCall and
 * emits a single UiEvent. A success is mapped by CourseMappers.toCourseMember. An error is emitted
 * again with its error and null.
 */
package app.remote

import app.remote.ApiCallHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.mapper.CourseMappers
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import net.ralterex.medad.data.source.remote.model.CourseMemberDetailsDto

class CourseMemberLoader(
    val memberRepository: RemoteServices,
    val courseId: String,
    val memberId: Int
) {
    suspend operator fun invoke(): Flow<UiEvent> {
        return flow {
            when (val result = ApiCallHelper.safeApiCall(memberRepository.gson) { FetchPageCoroutine( memberRepository, courseId, memberId ).fetch() }) {
                is SuccessResult -> {
                    // The cast expects the fetch to return a CourseMemberDetailsDto; any other
                    // type throws a ClassCastException inside the flow.
                    val args = CourseMappers.toCourseMember(result.data as CourseMemberDetailsDto)
                    emit(
                        SuccessResult(args)
                    )
                }

                is ErrorResult -> {
                    emit(
                        ErrorResult(
                            result.error,
                            null
                        )
                    )
                }
            }
        }
    }
}
