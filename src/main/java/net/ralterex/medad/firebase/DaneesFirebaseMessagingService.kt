/*
 * Turns each incoming push message that carries a data payload into a system notification.
 * onCreate builds the NotificationHandler once, and onMessageReceived uses its context to build
 * the tap intent, choose a channel and post the notification, so onCreate must run first. The
 * message's "type" key decides both the intent and the channel. generatedComponent creates one
 * ServiceComponentManager on first use and reuses it after that.
 */
package net.ralterex.medad.firebase

import androidx.core.app.NotificationCompat
import notifications.NotificationHandler
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessagingService
import net.ralterex.medad.intro.RoutingActivity
import com.google.firebase.messaging.RemoteMessage
import app.di3.LazyProviders

class DaneesFirebaseMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    /**
     * Volatile, so a thread that reads a non-null value in generatedComponent sees a fully built
     * manager without taking the lock.
     */
    @Volatile
    var componentManager: ServiceComponentManager? = null

    val componentManagerLock = Any()

    /**
     * Guards onCreate so the handler is only built once.
     */
    var injected = false

    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var notificationHandler: NotificationHandler

    override fun onNewToken(token: String) {}

    override fun onMessageReceived(parcelable: RemoteMessage) {
        // Messages without data entries post no notification.
        if (parcelable.getData().isNotEmpty()) {
            val data = parcelable.getData()

            val title = data["title"] ?: "عنوان پیام"
            val body = data["body"] ?: "بدنه پیام"
            // The id serves as both the notification id and the PendingIntent request code.
            // Without "notification_id", the current millis mod 10000 is used, so 1700000012345
            // gives 2345, always within 0 to 9999.
            val id = data["notification_id"]?.toInt() ?: (System.currentTimeMillis() % 10000).toInt()

            val handler = notificationHandler
            val type = data["type"]
            val context = handler.context

            val intent: Intent
            // Only "task" passes an extra (taskId) to RoutingActivity. "chat" opens a fixed web
            // address with a VIEW intent. Any other or missing type opens RoutingActivity with no
            // extras.
            if (type == "task") {
                intent = Intent(context, RoutingActivity::class.java)
                intent.flags = 335544320
                intent.putExtra("taskId", data["task_id"])
            } else if (type == "chat") {
                intent = Intent("android.intent.action.VIEW", Uri.parse("https://chat.service.example/"))
                intent.addFlags(268435456)
            } else {
                intent = Intent(context, RoutingActivity::class.java)
                intent.addFlags(335544320)
            }
            // Because the request code differs per id, each notification gets its own
            // PendingIntent rather than matching another notification's intent.
            val pendingIntent = PendingIntent.getActivity(context, id, intent, 1140850688)

            // Same type switch as the intent, so a task tap always goes with the task channel.
            val channelId = if (type == "task") "task_notification_channel"
            else if (type == "chat") "chat_notification_channel" else "general_notification_channel"

            val builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(2131231132)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setAutoCancel(true)
            builder.setPriority(1)
            builder.setContentIntent(pendingIntent)
            // Calling notify again with the same id replaces the earlier notification instead of
            // adding one.
            context.getSystemService(NotificationManager::class.java).notify(id, builder.build())
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists. The inner
     * check stops two threads that both saw null from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * The handler is assigned before super.onCreate, so it is in place before any message reaches
     * onMessageReceived.
     */
    override fun onCreate() {
        if (!injected) {
            injected = true
            notificationHandler = NotificationHandler(applicationContext)
        }
        super.onCreate()
    }
}
