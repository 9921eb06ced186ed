/*
 * Device API level, read once at class load, and whether it is at least 21.
 */
package ads.version;

import android.os.Build;

/**
 * 安卓版本
 */
public final class AndroidVersion {

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static final boolean isLollipopOrLater =
            sdkVersion >= 21;

}
