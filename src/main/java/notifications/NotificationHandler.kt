package notifications

import android.content.Context

/** What the push service posts notifications with: the application context. */
class NotificationHandler(val context: Context)
