package app.mapper

import android.support.v4.media.session.b_2
import avatar.toAvatar
import model.AccessPlan
import app.model.AccessTarget
import app.model.CourseDeviceActivation
import model.CourseMemberDetails
import app.model.CourseMemberDevice
import model.DevicePlatform
import app.model.Instructor
import app.model.Institute
import app.model.ManageCourseDetails
import app.model.Membership
import app.model.MemberRole
import net.ralterex.medad.data.source.remote.model.AccessPlanDto
import net.ralterex.medad.data.source.remote.model.CourseDetailsDto
import net.ralterex.medad.data.source.remote.model.CourseMemberDetailsDto

/**
 * A missing id or duration becomes 0 and missing flags become false, so a zero id cannot be told
 * apart from an absent one. Device limits stay nullable.
 */
fun AccessPlanDto.toAccessPlan(): AccessPlan {
    return AccessPlan(
        id = id ?: 0,
        title = title.orEmpty(),
        durationDays = durationDays ?: 0,
        maxTotalDevices = maxTotalDevices,
        maxAndroidDevices = maxAndroidDevices,
        maxWindowsDevices = maxWindowsDevices,
        webAccessEnabled = webAccessEnabled ?: false,
        watermarkActive = isWatermarkActive ?: false,
        createdAt = createdAt.orEmpty(),
        updatedAt = updatedAt.orEmpty(),
    )
}

/**
 * Every nested field is optional. A null data block still yields a member with id 0, no access
 * plan and no devices.
 */
fun CourseMemberDetailsDto.toCourseMember(): CourseMemberDetails {
    val data = data

    // Without a membership block the member defaults to a non-expired STUDENT with UNKNOWN status
    // and no dates. Only "active" and "inactive" are recognised, case-sensitively. "inactive" is
    // reported as EXPIRED and anything else as UNKNOWN.
    return CourseMemberDetails(
        id = data?.id ?: 0,
        user = data?.user?.let { b_2.C(it) }, // Map nested UserDto to Domain User
        membership = data?.membership?.let { m ->
            Membership(
                role = MemberRole.parse(m.role),
                status = when (m.status) {
                    "active" -> AccessTarget.ACTIVE
                    "inactive" -> AccessTarget.EXPIRED
                    else -> AccessTarget.UNKNOWN
                },
                startsAt = m.startsAt,
                expiresAt = m.expiresAt,
                isExpired = m.isExpired
            )
        } ?: Membership(MemberRole.STUDENT, AccessTarget.UNKNOWN, null, null, false),
        // Map Selected Access Plan
        accessPlan = data?.accessPlan?.toAccessPlan(),
        // Map List of Activated Devices
        activatedDevices = data?.activatedDevices?.map { device ->
            CourseDeviceActivation(
                id = device?.id ?: 0,
                device = CourseMemberDevice(
                    id = device?.device?.id ?: 0,
                    name = device?.device?.name.orEmpty(),
                    platform = DevicePlatform.parse(device?.device?.platform),
                    deviceId = device?.device?.deviceIdentifier.orEmpty(),
                ),
                activatedAt = device?.activatedAt,
                createdAt = device?.createdAt.orEmpty()
            )
        } ?: emptyList()
    )
}

/**
 * The title falls back to the literal "Unknown" and a missing instructor list becomes empty. Null
 * entries in the list are dropped rather than mapped.
 */
fun CourseDetailsDto.toCourseDetails(): ManageCourseDetails {
    val details = this

    return ManageCourseDetails(
        id = details.hashId,
        title = details.title ?: "Unknown",
        description = details.description,
        forumActive = details.isForumActive ?: false,
        qaActive = details.isQaActive ?: false,
        createdAt = details.createdAt.orEmpty(),
        institute = details.institute?.let { instituteDto ->
            Institute(
                title = instituteDto.title.orEmpty(),
                logo = instituteDto.logo?.toAvatar()
            )
        },
        instructors = details.instructors?.mapNotNull { dto ->
            dto?.let {
                // The fifth argument is passed positionally as null between named ones, so it must
                // keep that exact position in the constructor.
                Instructor(
                    username = it.id.orEmpty(),
                    name = it.name.orEmpty(),
                    headline = it.headline,
                    bio = it.biography,
                    null,
                    image = it.image?.toAvatar()
                )
            }
        } ?: emptyList()
    )
}
