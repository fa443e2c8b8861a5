/*
 * Gathers what posting notifications needs: the constructor reads a Context from the given
 * TextCursor's data and a channel mode from its position, fetches the system notification service
 * and fixes the small icon id.
 */
package app.task;

import android.app.NotificationManager;
import android.content.Context;

import factory.ValueFactory;
import function.Store;
import lazy.LazyValue;
import listeners.UpdateListener;
import response.ResponseData;

public final class NotificationHelper implements NotificationProvider {
    public final Context context;
    public final NotificationManager notificationManager;
    public final int channelMode;
    public final int smallIcon;
    public UpdateListener listener;
    public ResponseData sink;
    public Store store;
    public static final LazyValue lazyHolder = com.google.android.gms.internal.measurement.z1_2.Y(new ValueFactory(3));

    public NotificationHelper(TextCursor textCursor) {
        // The cursor must come from TextCursor(Context), the constructor that puts a Context in
        // data.
        this.context = (Context) textCursor.data;
        this.channelMode = textCursor.position;
        Object systemService = this.context.getSystemService("notification");
        systemService.getClass();
        this.notificationManager = (NotificationManager) systemService;
        this.smallIcon = 2131231322;
    }
}
