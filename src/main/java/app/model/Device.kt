/*
 * Names a device together with the platform it runs on.
 */
package app.model

data class Device(
    val name: String,
    val platform: DevicePlatform,
)
