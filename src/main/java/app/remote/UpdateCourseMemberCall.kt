/*
 * Updates one course member through the service. The service's reply is then turned into
 * CourseMemberDetails by CourseMappers.toCourseMember, which is what callers receive.
 */
package app.remote

import app.mapper.CourseMappers
import app.model.CourseMemberDetails as CourseMember
import net.ralterex.medad.data.source.remote.model.UpdateCourseMemberRequest

class UpdateCourseMemberCall(
    private val repository: CourseRemoteSource2,
    private val courseId: String,
    private val memberId: Int,
    private val roleId: Int?,
    private val active: Boolean
) {
    /**
     * The request always carries type student and a null roleIds. The active flag is sent as
     * materialsDownloadEnabled, and roleId may be null.
     */
    suspend operator fun invoke(): CourseMember =
        CourseMappers.toCourseMember(
            repository.apiService
                .updateCourseMember(
                    courseId,
                    memberId,
                    UpdateCourseMemberRequest(
                        type = "student",
                        roleId = roleId,
                        roleIds = null,
                        materialsDownloadEnabled = active
                    )
                )
        )
}
