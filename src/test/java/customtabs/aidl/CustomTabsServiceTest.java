/*
 * Checks that the generated proxy for the custom tabs service marshals warmup and newSession
 * correctly. It sends both calls to a Binder in the same process, which checks the interface
 * token, records the arguments it reads and replies. Because the transaction stays in-process, the
 * callback the provider reads back is the same object the test passed.
 */
package customtabs.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {

    /** A provider in this process: checks the token, keeps what it got, answers code 3 with 1. */
    static class Provider extends Binder {
        int code;
        long flags;
        IBinder callback;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface fails the call unless the proxy wrote this token first.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            this.code = code;
            // Code 2 is read as warmup, whose only argument is a long. Any other code reads a
            // callback binder, as newSession sends.
            if (code == 2) {
                this.flags = data.readLong();
            } else {
                this.callback = data.readStrongBinder();
            }
            reply.writeNoException();
            // Replying 1 only for code 3 shows the proxy turns the int into its boolean result:
            // warmup gets false and newSession gets true.
            reply.writeInt(code == 3 ? 1 : 0);
            return true;
        }
    }

    @Test
    public void proxyMarshalsWarmupAndNewSession() throws Exception {
        Provider provider = new Provider();
        CustomTabsService.Stub.Proxy proxy = new CustomTabsService.Stub.Proxy(provider);

        assertFalse(proxy.warmup(42L));
        assertEquals(2, provider.code);
        assertEquals(42L, provider.flags);

        CustomTabsCallback.Stub callback = new CustomTabsCallback.Stub() { };
        assertTrue(proxy.newSession(callback));
        assertEquals(3, provider.code);
        assertSame(callback, provider.callback);
    }
}
