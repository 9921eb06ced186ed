/*
 * Parcelable carrier for a result-receiver binder. On writing, a LocalBinder tied to this wrapper
 * is created lazily, so results sent over it reach onReceiveResult. On reading, the binder
 * resolves to the local stub within the same process and is wrapped in a Proxy otherwise.
 */
package support.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultWrapper implements Parcelable {

    public ResultReceiver receiver;

    public ResultWrapper(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IInterface temp;
        ResultReceiver r;
        // A null binder in the parcel yields a null receiver.
        if (binder == null) {
            r = null;
        } else {
            temp = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (temp != null && temp instanceof ResultReceiver) {
                r = (ResultReceiver) temp;
            } else {
                r = new ResultReceiver.Stub.Proxy(binder);
            }
        }
        receiver = r;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Synchronized so that concurrent writes create at most one LocalBinder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultWrapper.LocalBinder();
            }

            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    // Empty here; a subclass overrides it to handle results delivered to its LocalBinder.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public class LocalBinder extends ResultReceiver.Stub {
        /**
         * Captures the enclosing wrapper so Stub.onTransact can route results to it.
         */
        final ResultWrapper outer = ResultWrapper.this;
    }

    public static final Creator<ResultWrapper> CREATOR = new Creator<ResultWrapper>() {
        @Override
        public ResultWrapper createFromParcel(Parcel in) {
            return new ResultWrapper(in);
        }

        @Override
        public ResultWrapper[] newArray(int size) {
            return new ResultWrapper[size];
        }
    };

}
