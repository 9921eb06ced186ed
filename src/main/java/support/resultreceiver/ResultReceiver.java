/*
 * Binder interface for delivering a result code and an optional Bundle. Stub is the receiving
 * side. It registers itself under the IResultReceiver descriptor, answers descriptor queries, and
 * unpacks FIRST_CALL_TRANSACTION into a call on the owning ResultWrapper. Proxy only wraps a
 * remote binder and hands it back through asBinder.
 */
package support.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiver extends IInterface {

    abstract class Stub extends Binder implements ResultReceiver {
        public static final int FIRST_TRANSACTION = 0;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Attaching lets queryLocalInterface with this descriptor return the stub in the same
            // process, which ResultWrapper's parcel constructor uses to avoid a proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }

                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }

                case IBinder.FIRST_CALL_TRANSACTION: {
                    // Throws SecurityException when the caller's interface token differs.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    Bundle resultData;
                    // A leading int marks presence: 0 gives a null bundle, and any other value
                    // means a Bundle follows in the parcel.
                    if (0 != data.readInt()) {
                        resultData = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        resultData = (Bundle)null;
                    }

                    // the result goes to the wrapper that owns this local binder
                    ((ResultWrapper.LocalBinder) this).outer.onReceiveResult(resultCode, resultData);
                    // Returning true reports the transaction as handled.
                    return true;
                }

            }
        }

        public static class Proxy implements ResultReceiver {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

        }

    }

}
