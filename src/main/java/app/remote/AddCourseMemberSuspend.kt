/*
 * Adds a user to a course through the API service by wrapping the caller's values in an
 * AddCourseMemberRequest.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.AddCourseMemberRequest

suspend fun RemoteServices.addCourseMemberSuspend(
    courseId: String,
    userId: String,
    role: Int,
    isActive: Boolean
) {
    // The school id and role name are fixed, so only the user id, role id and active flag vary.
    // The call's result is dropped.
    apiService.addCourseMember(
        courseId,
        AddCourseMemberRequest(
            courseSchoolId = "98",
            userId = userId,
            roleId = role,
            roleName = "student",
            isActive = isActive
        )
    )
}
