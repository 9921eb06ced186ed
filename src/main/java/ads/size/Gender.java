package ads.size;

import androidx.annotation.RecentlyNonNull;

/**
 * 性别
 */
public enum Gender {
    /**
     * UNKNOWN is declared first, so its ordinal is 0.
     */
    @RecentlyNonNull
    UNKNOWN,

    /**
     * Male gender.
     */
    @RecentlyNonNull
    MALE,

    /**
     * Female gender.
     */
    @RecentlyNonNull
    FEMALE
}
