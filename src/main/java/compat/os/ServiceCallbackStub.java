/*
 * Contract shared by the callback's local receiver and remote proxy. DESCRIPTOR is the interface
 * token that both sides write and check.
 */
package compat.os;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallbackStub extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void send(int i, Bundle bundle) throws RemoteException;
}
