/*
 * Holds one course for display: its identity, the viewer's role, per-platform access counts,
 * device activation state, watched progress and the next content item. isCached defaults to true
 * when it is not given.
 */
package app.model

data class Course(
    val hashId: String,
    val title: String,
    val description: String?,
    val isForumActive: Boolean,
    val instituteTitle: String?,
    val instituteAvatar: Avatar,
    val role: MemberRole,
    val status: String,
    val startsAt: String?,
    val currentDeviceActivated: Boolean,
    val canActivateCurrentDevice: Boolean,
    val totalAccessCount: Int,
    val androidAccessCount: Int,
    val windowsAccessCount: Int,
    val webAccess: Boolean,
    val remainingActivation: Int,
    val watchedPercentage: Float?,
    val isCached: Boolean = true,
    val nextContent: NextContent?
)
