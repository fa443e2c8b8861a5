// Stand-in for the Ketch download library (com.ketch, not served by the registries): only the members the app calls.
package com.ketch

/** Download notification settings: the small icon, the other settings left at their defaults. */
data class NotificationConfig(
    val smallIcon: Int = 0,
    val enabled: Boolean = false,
)
