/*
 * Factory helpers for notification channels and an audio-focus request builder. Every channel uses
 * importance 4, NotificationManager.IMPORTANCE_HIGH, and these types need API level 26.
 */
package app.di3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;

public abstract class NotificationChannels {
   public static NotificationChannel createChatChannel() {
      return new NotificationChannel("chat_notification_channel", "Chat Notifications", 4);
   }

   /**
    * Returns null if no channel with this id has been registered; createAvailabilityChannel builds
    * one with the same id.
    */
   public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
      return manager.getNotificationChannel("com.google.android.gms.availability");
   }

   public static NotificationChannel createAvailabilityChannel(String name) {
      return new NotificationChannel("com.google.android.gms.availability", name, 4);
   }

   public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
      return new AudioFocusRequest.Builder(focusGain);
   }

   public static NotificationChannel createUploadChannel() {
      return new NotificationChannel("upload_notification_channel", "Upload Notifications", 4);
   }

   public static NotificationChannel createTaskChannel() {
      return new NotificationChannel("task_notification_channel", "Task Notifications", 4);
   }

   public static NotificationChannel createGeneralChannel() {
      return new NotificationChannel("general_notification_channel", "General Notifications", 4);
   }
}
