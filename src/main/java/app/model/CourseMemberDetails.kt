/*
 * Gathers a course member's optional profile, membership, optional access plan and activated
 * devices typed as Any.
 */
package app.model

data class CourseMemberDetails(
    val id: Int,
    val user: UserProfile?,
    val membership: Membership,
    val accessPlan: AccessPlan?,
    val activatedDevices: List<Any>,
)
