// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging is not served by the registries): the data payload the app reads.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One push message: its key/value data payload. */
public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
