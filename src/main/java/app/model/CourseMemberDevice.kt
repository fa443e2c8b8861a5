/*
 * Describes one member device by numeric id, name, platform and identifier string.
 */
package app.model

data class CourseMemberDevice(
    val id: Int,
    val name: String,
    val platform: DevicePlatform,
    val deviceIdentifier: String
)
