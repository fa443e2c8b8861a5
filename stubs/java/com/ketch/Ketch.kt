// Stand-in for the Ketch download library (com.ketch, not served by the registries): only the members the app calls.
package com.ketch

import android.content.Context

/** The download manager instance the app component builds once and hands to its holders. */
class Ketch private constructor(
    val context: Context,
    val downloadConfig: DownloadConfig,
    val notificationConfig: NotificationConfig,
) {
    class Builder {
        private var downloadConfig = DownloadConfig()
        private var notificationConfig = NotificationConfig()

        fun setDownloadConfig(config: DownloadConfig): Builder = apply { downloadConfig = config }

        fun setNotificationConfig(config: NotificationConfig): Builder = apply { notificationConfig = config }

        /**
         * Only stores the settings. Unlike Ketch, this instance can't start or track downloads.
         */
        fun build(context: Context): Ketch = Ketch(context.applicationContext, downloadConfig, notificationConfig)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
