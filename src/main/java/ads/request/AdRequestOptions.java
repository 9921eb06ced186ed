/*
 * Deprecated request-options type whose constructor takes a birthday, gender, keyword set,
 * test-device flag and location, each marked non-null.
 */
package ads.request;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import ads.size.Gender;

import java.util.Date;
import java.util.Set;

/**
 * 已过时的广告请求参数。
 */
@Deprecated
public class AdRequestOptions {
    public AdRequestOptions(@RecentlyNonNull Date birthday, @RecentlyNonNull Gender gender,
                            @RecentlyNonNull Set<String> keywords, boolean testDevice, @RecentlyNonNull Location location) {
    }
}
