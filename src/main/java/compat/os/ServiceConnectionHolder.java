/*
 * Parcelable result receiver. Writing it to a parcel sends a binder instead of data, and send
 * calls arriving on that binder end in onReceiveResult. Subclasses override onReceiveResult to
 * handle them.
 */
package compat.os;

import app.parcel.creators.ParcelableTypeCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ServiceConnectionHolder implements Parcelable {
    public static final Parcelable.Creator<ServiceConnectionHolder> CREATOR = new ParcelableTypeCreator(8);
    public ServiceCallbackStub binder;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public void onReceiveResult(int i, Bundle bundle) {
    }

    /**
     * Does nothing until binder is set, either by writeToParcel or by outside code. A
     * RemoteException is dropped, so the caller never learns that delivery failed.
     */
    public final void send(int i, Bundle bundle) {
        ServiceCallbackStub serviceCallbackStub = this.binder;
        if (serviceCallbackStub != null) {
            try {
                serviceCallbackStub.send(i, bundle);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock stops concurrent writes from creating two BinderConnection objects for the same
        // holder.
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new BinderConnection(this);
            }
            parcel.writeStrongBinder(this.binder.asBinder());
        }
    }
}
