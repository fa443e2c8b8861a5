/*
 * Builds the Firebase messaging service through Robolectric, as the system would create it, and
 * feeds it two data messages directly. One has type task and the other has no type. Each is
 * expected under its notification_id in the shadow NotificationManager, on the named channel, and
 * that channel must exist in the manager.
 */
package account

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.firebase.DaneesFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The push service, created as the system creates it: a task message and a message with no type
 * are each posted on a channel the app has created (Android 8+ drops a notification on a missing one).
 */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    @Test
    fun postsTaskAndGeneralMessagesOnExistingChannels() {
        val app = ApplicationProvider.getApplicationContext<DaneesApp>()
        val manager = app.getSystemService(NotificationManager::class.java)
        // create() runs the service's onCreate, so anything it sets up exists before messages
        // arrive.
        val service = Robolectric.buildService(DaneesFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(mapOf("type" to "task", "task_id" to "7", "title" to "Task", "body" to "Due", "notification_id" to "1")))
        service.onMessageReceived(RemoteMessage(mapOf("title" to "News", "body" to "Hello", "notification_id" to "2")))

        // Ids 1 and 2 are the notification_id values sent above, so each message is looked up by
        // its own id.
        for ((id, channel) in listOf(1 to "task_notification_channel", 2 to "general_notification_channel")) {
            val posted = shadowOf(manager).getNotification(id)
            assertEquals(channel, posted.channelId)
            // assertNotNull uses the channel name as its failure message and fails if the manager
            // has no such channel.
            assertNotNull(channel, manager.getNotificationChannel(posted.channelId))
        }
    }
}
