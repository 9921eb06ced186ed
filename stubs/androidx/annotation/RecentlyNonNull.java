package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the nullness annotation that the Android SDK's android.jar carries and the Google
 * Mobile Ads SDK's API is marked with (the ads.* files use it). Neither Robolectric's android-all
 * nor androidx.annotation on Maven Central has it; it only marks a value as non-null.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
