/*
 * Holds one course as a flat, immutable record. It covers the course's identity and owner, its
 * display text, the current user's role, status and start, the institute avatar, device access
 * limits and activation state, watch progress, and the next content item with its optional
 * online-session settings. Two constructors fill the same properties. The secondary one takes its
 * arguments in a different order and forwards them by position into the primary, so equality and
 * copy see only the primary's properties. Every nextContent* field is nullable, so a course with
 * no upcoming item can still be built.
 */
package app.entity

/**
 * The secondary constructor forwards its arguments by position. Any reordering of these primary
 * properties must be mirrored in its this(...) call, or neighbours of the same type, such as role
 * and status, would silently swap. For example, its seventh argument, logoType, lands in
 * avatarType, the twelfth property, and maxTotalDevices lands in totalAccessCount.
 */
data class CourseEntity(
    val hashId: String,
    val userId: String,
    val title: String,
    val description: String?,
    val isForumActive: Boolean,
    val instituteTitle: String?,
    val role: String,
    val status: String,
    val startsAt: String?,
    val currentDeviceActivated: Boolean,
    val canActivateCurrentDevice: Boolean,
    val avatarType: String,
    val instituteLogoUrl: String?,
    val instituteLogoInitials: String?,
    val instituteLogoBackgroundColor: String?,
    val totalAccessCount: Int,
    val androidAccessCount: Int,
    val windowsAccessCount: Int,
    val webAccess: Boolean,
    val remainingActivation: Int,
    val watchedPercentage: Float?,
    val nextContentId: String?,
    val nextContentType: String?,
    val nextContentTitle: String?,
    val nextContentOnlineStartAt: String?,
    val nextContentOnlineEndAt: String?,
    val nextContentOnlineAdminMustJoinFirst: Boolean?,
    val nextContentOnlineEnableWaitingRoom: Boolean?,
    val nextContentOnlineEnableCloudRecording: Boolean?,
    val nextContentOnlineAllowUserRecording: Boolean?,
    val nextContentDuration: Int?
) {
    /**
     * A row from the fields of a fetched course under the names the course loader gives them: the
     * owner is the user the row belongs to, logo* the institute avatar, membership* the role, status
     * and start, the max*Devices the access counts, nextContent* the next content and its online
     * settings.
     */
    constructor(
        hashId: String, ownerId: String, title: String, description: String?, isForumActive: Boolean,
        instituteTitle: String?, logoType: String, logoUrl: String?, logoText: String?, logoColor: String?,
        membershipRole: String, membershipStatus: String, membershipStartsAt: String?,
        currentDeviceActivated: Boolean, canActivateCurrentDevice: Boolean,
        maxTotalDevices: Int, maxAndroidDevices: Int, maxWindowsDevices: Int, webAccessEnabled: Boolean,
        remainingActivations: Int, watchedPercentage: Float?,
        nextContentId: String?, nextContentType: String?, nextContentTitle: String?,
        nextContentStartAt: String?, nextContentEndAt: String?,
        nextContentAdminMustJoinFirst: Boolean?, nextContentEnableWaitingRoom: Boolean?,
        nextContentEnableCloudRecording: Boolean?, nextContentAllowUserRecording: Boolean?,
        nextContentDuration: Int?,
    ) : this(
        hashId, ownerId, title, description, isForumActive, instituteTitle,
        membershipRole, membershipStatus, membershipStartsAt, currentDeviceActivated, canActivateCurrentDevice,
        logoType, logoUrl, logoText, logoColor,
        maxTotalDevices, maxAndroidDevices, maxWindowsDevices, webAccessEnabled, remainingActivations,
        watchedPercentage, nextContentId, nextContentType, nextContentTitle, nextContentStartAt, nextContentEndAt,
        nextContentAdminMustJoinFirst, nextContentEnableWaitingRoom, nextContentEnableCloudRecording,
        nextContentAllowUserRecording, nextContentDuration,
    )
}
