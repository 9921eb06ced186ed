package customtabs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a Custom Tabs client hands to the provider when it opens a session.
 */
public interface CustomTabsCallback extends IInterface {

    /**
     * Local side of the callback; the provider reaches it through the binder it is written as.
     */
    abstract class Stub extends Binder implements CustomTabsCallback {

        public Stub() {
            // Lets queryLocalInterface return this object when both sides share a process.
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        /**
         * A local stub is its own binder, so the object itself is what gets sent across.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
