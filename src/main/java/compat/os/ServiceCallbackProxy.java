/*
 * Client side of the callback. send writes the token, the result code, a 1/0 flag and the bundle
 * into a pooled parcel, then hands it to the remote binder as transaction 1.
 */
package compat.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceCallbackProxy implements ServiceCallbackStub {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // compat.os.ServiceCallbackStub
    public final void send(int i, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(ServiceCallbackStub.DESCRIPTOR);
            obtain.writeInt(i);
            if (bundle != null) {
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // No reply parcel is passed, so nothing is read back. The finally block recycles the
            // parcel even if transact throws.
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
