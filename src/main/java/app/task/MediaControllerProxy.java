/*
 * Client-side Binder proxy that turns each callback into a one-way transaction on the held binder.
 * Every method takes a pooled Parcel, writes the interface descriptor, then an int token and the
 * method's arguments in a fixed order, and calls transact with its own distinct code, a null reply
 * and flag 1. The Parcel is recycled in finally, so it goes back to the pool even when transact
 * throws RemoteException. binder must be assigned before any call, and asBinder just exposes it.
 */
package app.task;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

import collect.IndexedList;

public final class MediaControllerProxy implements BinderCallback {
    /**
     * Assigned from outside and not null-checked here, so a call made before it is set throws
     * NullPointerException.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void sendCustomCommand(int token, Bundle sessionCommand) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            // The remote side reads this descriptor first, and every method here writes the same
            // one.
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand);
            // Flag 1 makes the call one-way: transact does not wait, and the reply is null because
            // nothing comes back.
            this.binder.transact(3008, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendExtrasEvent(int token, Bundle sessionCommand, Bundle sessionCommand2) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand);
            // Parcel fields are positional, so the receiver must read the two bundles back in this
            // same order.
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand2);
            this.binder.transact(3005, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendFlaggedEvent(int token, Bundle sessionCommand, boolean flag) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand);
            // The boolean travels as int 1 or 0.
            parcelObtain.writeInt(flag ? 1 : 0);
            this.binder.transact(3007, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendIndexEvent(int token) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            this.binder.transact(3011, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendItemList(int token, List sessionCommand) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            // -1 marks a null list so the reader can tell it from an empty one, which writes 0 and
            // no elements.
            if (sessionCommand == null) {
                parcelObtain.writeInt(-1);
            } else {
                // The list must be an IndexedList and its elements Parcelable, or the casts throw
                // ClassCastException before anything is sent.
                int size = ((IndexedList) sessionCommand).size;
                parcelObtain.writeInt(size);
                for (int index = 0; index < size; index++) {
                    ParcelUtils.writeParcelable(parcelObtain, (Parcelable) ((IndexedList) sessionCommand).get(index));
                }
            }
            // Sent only after every element is written; if writing fails partway, nothing is sent
            // and finally still recycles the parcel.
            this.binder.transact(3004, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendMetadataEvent(int token, Bundle sessionCommand) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand);
            this.binder.transact(3003, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendPing() throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            // There is no token argument, so 0 fills that slot and the payload starts like the
            // other methods' payloads.
            parcelObtain.writeInt(0);
            this.binder.transact(3006, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendPlaybackEvent(int token, Bundle sessionCommand) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand);
            this.binder.transact(3001, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendRangeEvent(int token, int from, int to) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            // from and to follow the token as two plain ints.
            parcelObtain.writeInt(from);
            parcelObtain.writeInt(to);
            this.binder.transact(3018, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendSessionEvent(int token, Bundle sessionCommand) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand);
            this.binder.transact(3009, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendStateUpdate(int token, Bundle sessionCommand, Bundle sessionCommand2) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand2);
            this.binder.transact(3013, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }

    @Override
    public final void sendTimelineEvent(int token, Bundle sessionCommand) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcelObtain.writeInt(token);
            ParcelUtils.writeParcelable(parcelObtain, sessionCommand);
            this.binder.transact(3002, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }
}
