package securitystate

/** What the periodic root/emulator/debugger check last found (RootCheckObserver.state). */
sealed interface DeviceSecurityState

/** No check has flagged the device. */
object DeviceSecure : DeviceSecurityState

/** A check flagged the device as rooted, an emulator or under a debugger. */
object DeviceCompromised : DeviceSecurityState
