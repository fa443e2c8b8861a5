package app.mapper

import app.entity.UserEntity
import app.model.Avatar
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.UserProfile
import net.ralterex.medad.data.source.remote.model.AvatarDto
import net.ralterex.medad.data.source.remote.model.GetUserProfileDto
import net.ralterex.medad.data.source.remote.model.UserDto

/**
 * A default avatar (initials on a colour) unless the server names an uploaded image.
 */
fun AvatarDto.toAvatar(): Avatar =
    if (isDefault == "true" || url.isNullOrEmpty()) DefaultAvatar(text.orEmpty(), color ?: "#CCCCCC")
    else ImageAvatar(url)

/**
 * Null fields become empty strings, and an empty id or hashId is not rejected, so even a sparse
 * answer yields a profile.
 */
fun UserDto.toUserProfile(): UserProfile = UserProfile(
    id = id.orEmpty(),
    hashId = hashId.orEmpty(),
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    phoneCountryCode = phoneCountryCode.orEmpty(),
    phoneNumber = phoneNumber.orEmpty(),
    createdAt = createdAt.orEmpty(),
    avatar = avatar?.toAvatar() ?: DefaultAvatar("", "#CCCCCC")
)

/** A profile answer without data fails, so the caller's safeApiCall reports it. */
fun GetUserProfileDto.toUserProfile(): UserProfile =
    data?.toUserProfile() ?: throw IllegalStateException("Data field is null in the profile response")

fun GetUserProfileDto.toDomain(): UserProfile = toUserProfile()

fun GetUserProfileDto.toEntity(): UserEntity = toUserProfile().toEntity()

/**
 * An ImageAvatar stores only its url, and a DefaultAvatar only its initials and colour. The other
 * type's columns stay null, and avatarType tells which set is filled.
 */
fun UserProfile.toEntity(): UserEntity {
    val avatar = avatar
    return UserEntity(
        id = id,
        hashId = hashId,
        firstName = firstName,
        lastName = lastName,
        phoneCountryCode = phoneCountryCode,
        phoneNumber = phoneNumber,
        createdAt = createdAt,
        avatarType = if (avatar is ImageAvatar) "image" else "default",
        avatarUrl = (avatar as? ImageAvatar)?.url,
        avatarInitials = (avatar as? DefaultAvatar)?.initials,
        avatarBackgroundColor = (avatar as? DefaultAvatar)?.backgroundColor
    )
}

fun UserProfile.toUserEntity(): UserEntity = toEntity()
