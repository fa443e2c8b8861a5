/*
 * Receives one-way result calls from another process. onTransact unpacks each incoming binder
 * transaction and forwards it through send to the wrapped holder's onReceiveResult. The layout
 * read here must match what ServiceCallbackProxy.send writes: interface token, result code, a
 * bundle-present flag, then the bundle.
 */
package compat.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderConnection extends Binder implements ServiceCallbackStub {
    public static final int TRANSACTION_send = 0;
    public final ServiceConnectionHolder receiver;

    public BinderConnection(ServiceConnectionHolder serviceConnectionHolder) {
        // Registers this object under DESCRIPTOR, so a local lookup for that descriptor returns it
        // directly.
        attachInterface(this, ServiceCallbackStub.DESCRIPTOR);
        this.receiver = serviceConnectionHolder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // compat.os.ServiceCallbackStub
    public final void send(int i, Bundle bundle) {
        this.receiver.onReceiveResult(i, bundle);
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = ServiceCallbackStub.DESCRIPTOR;
        // Codes from 1 to 16777215 must carry the interface token. Outside that range, only code
        // 1598968902 gets a reply, which is the descriptor string.
        if (i < 1 || i > 16777215) {
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            }
        } else {
            parcel.enforceInterface(str);
        }
        if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        // A nonzero flag int means a bundle follows; zero gives null. For example, code 5 with
        // flag 0 calls send(5, null).
        send(parcel.readInt(), parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null);
        return true;
    }
}
