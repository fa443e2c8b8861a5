/*
 * Maps network course data into app models: access plans, a member's membership, plan and
 * activated devices, and course details with institute and instructors; it also maps a stored
 * course row into the list model. Missing values mostly become zero, false, empty text or a fixed
 * label. The member mapper reuses the access plan mapper. The object only forwards to the
 * extension functions, and toCourseDetails and mapCourseDetails give the same result.
 */
package app.mapper

import app.model.AccessPlan
import app.model.AccessTarget
import app.model.CourseDeviceActivation
import app.model.CourseMemberDetails
import app.model.CourseMemberDevice
import app.model.DevicePlatform
import app.model.Instructor
import app.model.Institute
import app.model.ManageCourseDetails
import app.model.Membership
import app.model.MemberRole
import net.ralterex.medad.data.source.remote.model.AccessPlanDto
import net.ralterex.medad.data.source.remote.model.CourseDetailsDto
import net.ralterex.medad.data.source.remote.model.CourseMemberDetailsDto

/**
 * Only the id, title, duration, flags and dates get defaults; the three device limits stay null
 * when absent.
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
        isWatermarkActive = isWatermarkActive ?: false,
        createdAt = createdAt.orEmpty(),
        updatedAt = updatedAt.orEmpty(),
    )
}

fun CourseMemberDetailsDto.toCourseMember(): CourseMemberDetails {
    // Every field below reads through ?., so a null data gives id 0, no user, the fallback
    // membership, no plan and an empty device list.
    val data = data

    // The membership status match is case-sensitive: only "active" gives ACTIVE and only
    // "inactive" gives EXPIRED, anything else UNKNOWN. A missing membership becomes a non-expired
    // student with UNKNOWN status and no dates. A null device entry is still mapped, into an
    // activation with id 0 and an empty name and identifier.
    return CourseMemberDetails(
        id = data?.id ?: 0,
        user = data?.user?.let { it.toUserProfile() }, // Map nested UserDto to Domain User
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
                    deviceIdentifier = device?.device?.deviceIdentifier.orEmpty(),
                ),
                activatedAt = device?.activatedAt,
                createdAt = device?.createdAt.orEmpty()
            )
        } ?: emptyList()
    )
}

fun CourseDetailsDto.toCourseDetails(): ManageCourseDetails {
    val details = this

    // A missing title shows as "Unknown" rather than empty, and missing forum and Q&A flags read
    // as off.
    return ManageCourseDetails(
        hashId = details.hashId.orEmpty(),
        title = details.title ?: "Unknown",
        description = details.description,
        isForumActive = details.isForumActive ?: false,
        isQaActive = details.isQaActive ?: false,
        createdAt = details.createdAt.orEmpty(),
        institute = details.institute?.let { instituteDto ->
            Institute(
                title = instituteDto.title.orEmpty(),
                logo = instituteDto.logo?.toAvatar()
            )
        },
        instructors = details.instructors?.mapNotNull { dto ->
            dto?.let {
                // Null instructor entries are already dropped by mapNotNull; the unnamed null
                // fills the fifth constructor parameter, which Kotlin accepts because it stands in
                // its own position.
                Instructor(
                    id = it.id.orEmpty(),
                    name = it.name.orEmpty(),
                    headline = it.headline,
                    biography = it.biography,
                    null,
                    avatar = it.image?.toAvatar()
                )
            }
        } ?: emptyList()
    )
}

/** The course mappers under the names their callers use. */
object CourseMappers {
    fun toAccessPlan(dto: AccessPlanDto): AccessPlan = dto.toAccessPlan()
    fun toCourseMember(dto: CourseMemberDetailsDto): CourseMemberDetails = dto.toCourseMember()
    fun toCourseDetails(dto: CourseDetailsDto): ManageCourseDetails = dto.toCourseDetails()
    /**
     * Same result as toCourseDetails; both names call one function.
     */
    fun mapCourseDetails(dto: CourseDetailsDto): ManageCourseDetails = dto.toCourseDetails()
}

/**
 * A stored course row as the courses list shows it: a "default" avatar type gives the initials
 * avatar (grey when no colour is stored), any other an image avatar; the next content carries its
 * typed details only when a next content id is stored.
 */
fun app.entity.CourseEntity.toCourse(): app.model.Course {
    // The "default" check is exact, so any other value, null included, gives an image avatar, with
    // an empty url when none is stored.
    val avatar: app.model.Avatar =
        if (avatarType == "default") app.model.DefaultAvatar(instituteLogoInitials ?: "", instituteLogoBackgroundColor ?: "#CCCCCC")
        else app.model.ImageAvatar(instituteLogoUrl ?: "")
    // This is parsed even when there is no next content, because the same type feeds both the
    // details below and NextContent.
    val type = app.model.ContentType.parse(nextContentType)
    val details: app.model.ChapterContent? = nextContentId?.let { id ->
        when (type) {
            app.model.ContentType.VIDEO -> app.model.VideoContent(id, nextContentDuration ?: 0)
            // Missing online flags read as false and a missing duration as 0; start and end times
            // pass through as stored.
            app.model.ContentType.ONLINE -> app.model.OnlineContent(
                id, nextContentOnlineStartAt, nextContentOnlineEndAt,
                nextContentOnlineAdminMustJoinFirst ?: false, nextContentOnlineEnableWaitingRoom ?: false,
                nextContentOnlineEnableCloudRecording ?: false, nextContentOnlineAllowUserRecording ?: false,
                nextContentDuration ?: 0
            )
            app.model.ContentType.TEXT -> app.model.TextContent(id)
            else -> app.model.UnknownContent(id)
        }
    }
    // NextContent and its details both hinge on nextContentId, so a null id leaves both absent; a
    // missing next title shows as "next content".
    return app.model.Course(
        hashId = hashId, title = title, description = description, isForumActive = isForumActive,
        instituteTitle = instituteTitle, instituteAvatar = avatar, role = app.model.MemberRole.parse(role),
        status = status, startsAt = startsAt, currentDeviceActivated = currentDeviceActivated,
        canActivateCurrentDevice = canActivateCurrentDevice, totalAccessCount = totalAccessCount,
        androidAccessCount = androidAccessCount, windowsAccessCount = windowsAccessCount, webAccess = webAccess,
        remainingActivation = remainingActivation, watchedPercentage = watchedPercentage,
        nextContent = nextContentId?.let { app.model.NextContent(it, nextContentTitle ?: "next content", type, details) },
    )
}
