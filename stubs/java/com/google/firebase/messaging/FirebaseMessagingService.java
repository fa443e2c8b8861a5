// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging is not served by the registries): the members the app's push service overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A bound-less service that hands incoming push messages and new tokens to its subclass. */
public abstract class FirebaseMessagingService extends Service {

    /** Called when the push registration token changes. */
    public void onNewToken(String token) {
    }

    /** Called for each push message delivered to the app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Nothing here calls onNewToken or onMessageReceived, unlike Firebase, whose service calls
     * them as tokens and messages arrive.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
