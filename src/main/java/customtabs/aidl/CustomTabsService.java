/*
 * Client side of a Custom Tabs service binder. Proxy wraps a remote IBinder and turns newSession
 * and warmup into synchronous transactions under the descriptor the service checks, then reads
 * back a boolean result. Each call borrows two parcels from the pool and always returns them.
 */
package customtabs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Service interface for a Custom Tabs provider.
 */

public interface CustomTabsService extends IInterface {
    boolean newSession(CustomTabsCallback sessionCallback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {
        public static final int FIRST_TRANSACTION = 0;
        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback sessionCallbackBinder)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The service compares this token with its own descriptor and rejects the call
                    // if they differ.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a CustomTabsCallback.Stub, which is sent as the binder;
                    // any other implementation fails the cast.
                    data.writeStrongBinder((CustomTabsCallback.Stub) sessionCallbackBinder);
                    // Flags 0 makes the call block until the reply arrives; code 3 must match the
                    // service's numbering for newSession.
                    this.remote.transact(3, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the result is
                    // read.
                    reply.readException();
                    // A nonzero int in the reply means success.
                    return reply.readInt() != 0;                } finally {
                    // Both parcels are recycled on every path, including a thrown RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Code 2 must match the service's numbering for warmup.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
