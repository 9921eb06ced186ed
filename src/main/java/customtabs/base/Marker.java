/*
 * Empty interface extending IInterface; adds no methods.
 */
package customtabs.base;

import android.os.IInterface;

public interface Marker  extends IInterface {
}
