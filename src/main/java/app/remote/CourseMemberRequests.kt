package app.remote

import net.ralterex.medad.data.source.remote.model.AddCourseMemberRequest

/**
 * The add-member body in the named form AddCourseMemberSuspend writes: the phone's country code
 * ([courseSchoolId]), the number ([userId]), the access plan ([roleId]), the role ([roleName]) and
 * whether to add the member even when the server asks first ([isActive]).
 */
fun AddCourseMemberRequest(courseSchoolId: String, userId: String, roleId: Int, roleName: String, isActive: Boolean) =
    AddCourseMemberRequest(phoneCC = courseSchoolId, phoneNumber = userId, courseAccessPlanId = roleId, role = roleName, force = isActive)
