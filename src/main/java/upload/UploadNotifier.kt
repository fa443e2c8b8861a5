/*
 * Builds and posts upload notifications on upload_notification_channel. createIntent makes the
 * PendingIntent each notice opens, and every branch targets RoutingActivity. buildNotification
 * only returns an indeterminate ongoing notice, while the show methods post through
 * NotificationManager. showProgress posts under notificationId, and the success, failure and
 * stopped notices post under jobId + 1, so with the same number a result notice does not replace a
 * progress notice.
 */
package upload

import androidx.core.app.NotificationCompat.Builder as o_2
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import net.ralterex.medad.core_ui.receiver.UploadActionReceiver
import net.ralterex.medad.intro.RoutingActivity
import app.routing.RoutingNavigator

class UploadNotifier(
    private val context: Context,
    private val navigator: RoutingNavigator
) {

    fun createIntent(
        uploadType: String?,
        jobId: Int,
        extraData: Map<String, String>?
    ): PendingIntent {
        // A null or unknown uploadType falls to the else branch, which carries no extras.
        val intent = when (uploadType) {
            "auth" -> {
                Intent(context, RoutingActivity::class.java).apply {
                    // Every branch opens RoutingActivity in a new task and clears activities above
                    // an existing instance.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }

            "courseChapter" -> {
                Intent(context, RoutingActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // A null map or absent key puts a null extra, so the receiver must treat both
                    // IDs as optional.
                    putExtra("courseId", extraData?.get("course_id"))
                    putExtra("chapterId", extraData?.get("chapter_id"))
                }
            }

            else -> {
                // Default to auth screen
                Intent(context, RoutingActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        }

        // The request code is jobId, so each ID gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same code.
        return PendingIntent.getActivity(
            context,
            jobId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * A null totalFiles is concatenated as text, giving the title "Uploading: null".
     */
    fun buildNotification(jobId: Int, totalFiles: String?): Notification {
        val pendingIntent = createIntent(
            uploadType = "auth",
            jobId = jobId,
            extraData = null
        )

        val builder = o_2(context, "upload_notification_channel")
        builder.setContentTitle("Uploading: " + totalFiles)
        builder.setContentText("Starting...")
        builder.setSmallIcon(2131231132)
        builder.setOngoing(true)
        // Indeterminate mode, so the max and progress values are not shown.
        builder.setProgress(100, 0, true)
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }

    fun showProgress(
        jobTitle: String,
        fileName: String,
        notificationId: Int,
        jobId: String,
        totalBytes: Int,
        uploadedBytes: Int,
        totalFiles: Int,
        currentIndex: Int,
        uploadType: String,
        extraData: Map<String, String>?
    ) {
        val pendingIntent = createIntent(
            uploadType = uploadType,
            jobId = notificationId,
            extraData = extraData
        )

        // 250 of 1000 bytes gives 25. With totalBytes 0 the float division does not throw: 0/0
        // yields 0 and a positive count yields Int.MAX_VALUE.
        val percent = ((uploadedBytes.toFloat() / totalBytes) * 100).toInt()

        val builder = o_2(context, "upload_notification_channel")
        builder.setContentTitle("Uploading $percent% • $jobTitle")
        // currentIndex is zero-based, so index 0 of 3 files shows "File 1/3".
        builder.setContentText("File ${currentIndex + 1}/$totalFiles: $fileName")
        builder.setSmallIcon(2131231132)
        builder.setOngoing(true)
        // Repeated updates under the same ID refresh silently instead of alerting each time.
        builder.setOnlyAlertOnce(true)
        builder.setProgress(100, percent, false)
        builder.setContentIntent(pendingIntent)

        // The cancel broadcast carries the String jobId, not the Int notificationId used to post.
        val cancelIntent = Intent(context, UploadActionReceiver::class.java).apply {
            action = "CANCEL_UPLOAD"
            putExtra("KEY_JOB_ID", jobId)
        }
        // Uses the same request code as the content intent, but broadcast and activity
        // PendingIntents are kept apart by type, so they do not overwrite each other.
        val cancelPendingIntent = PendingIntent.getBroadcast(
            context, notificationId,
            cancelIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.addAction(2131231041, "Cancel", cancelPendingIntent)

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.notify(notificationId, builder.build())
    }

    fun showSuccess(jobId: Int, message: String) {
        val intent = createIntent(
            uploadType = "auth",
            jobId = jobId,
            extraData = null
        )

        val builder = o_2(context, "upload_notification_channel")
        builder.setContentTitle("\u0622\u067e\u0644\u0648\u062f \u062a\u06a9\u0645\u06cc\u0644 \u0634\u062f")
        builder.setContentText(message)
        builder.setSmallIcon(2131231132)
        // Tapping dismisses the notice. Priority 1 is NotificationCompat's high priority.
        builder.setAutoCancel(true)
        builder.setOngoing(false)
        builder.setPriority(1)
        builder.setContentIntent(intent)

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Posting under jobId + 1 keeps this result notice separate from a notice posted under
        // jobId.
        notificationManager.notify(jobId + 1, builder.build())
    }

    fun showFailure(jobId: Int, message: String) {
        val intent = createIntent(
            uploadType = "auth",
            jobId = jobId,
            extraData = null
        )

        val builder = o_2(context, "upload_notification_channel")
        builder.setContentTitle("\u062e\u0637\u0627 \u062f\u0631 \u0622\u067e\u0644\u0648\u062f")
        builder.setContentText(message)
        builder.setSmallIcon(2131231132)
        builder.setAutoCancel(true)
        builder.setOngoing(false)
        builder.setPriority(1)
        builder.setContentIntent(intent)

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.notify(jobId + 1, builder.build())
    }

    fun showStopped(jobId: Int, message: String) {
        val intent = createIntent(
            uploadType = "auth",
            jobId = jobId,
            extraData = null
        )

        val builder = o_2(context, "upload_notification_channel")
        builder.setContentTitle("\u062a\u0648\u0642\u0641 \u0622\u067e\u0644\u0648\u062f")
        builder.setContentText(message)
        builder.setSmallIcon(2131231132)
        // Unlike success and failure, this notice stays after a tap. It is not ongoing, so a swipe
        // still removes it, and priority 0 is the default level.
        builder.setAutoCancel(false)
        builder.setOngoing(false)
        builder.setPriority(0)
        builder.setContentIntent(intent)

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.notify(jobId + 1, builder.build())
    }

    /** A plain upload notice [message] under notification [id] (the paused notice). */
    fun showNotification(id: Int, message: String) {
        // The message becomes the title with no body text, and the notice posts under id itself
        // rather than id + 1.
        val builder = o_2(context, "upload_notification_channel")
        builder.setContentTitle(message)
        builder.setSmallIcon(2131231132)
        builder.setAutoCancel(true)
        builder.setContentIntent(createIntent(uploadType = "auth", jobId = id, extraData = null))
        context.getSystemService(NotificationManager::class.java).notify(id, builder.build())
    }
}
