/*
 * Checks that a result wrapper keeps the same receiver binder after a round trip through a Parcel.
 * It also checks that a raw transaction written in the result receiver's format reaches the
 * original wrapper's onReceiveResult with its code and bundle.
 */
package support.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultWrapperTest {

    /**
     * Records the last result code and bundle. The constructor hands the superclass a freshly
     * obtained, empty Parcel.
     */
    static class Recorder extends ResultWrapper {
        int code;
        Bundle data;

        Recorder() {
            super(Parcel.obtain());
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
        }
    }

    @Test
    public void parcelledWrapperKeepsItsBinderAndResultsReachIt() throws Exception {
        Recorder wrapper = new Recorder();
        Parcel parcel = Parcel.obtain();
        wrapper.writeToParcel(parcel, 0);
        // Rewinding is needed before reading back what writeToParcel appended.
        parcel.setDataPosition(0);
        ResultWrapper back = ResultWrapper.CREATOR.createFromParcel(parcel);
        assertSame(wrapper.receiver, back.receiver);

        Bundle bundle = new Bundle();
        bundle.putString("reply", "ok");
        Parcel data = Parcel.obtain();
        // Token, result code 7, then 1 to mark that a bundle follows, then the bundle. The
        // transaction runs in this process, so the original wrapper receives it.
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(7);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        back.receiver.asBinder().transact(IBinder.FIRST_CALL_TRANSACTION, data, null, 0);

        assertEquals(7, wrapper.code);
        assertEquals("ok", wrapper.data.getString("reply"));
    }
}
