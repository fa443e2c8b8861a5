/*
 * Marker annotation kept at run time so reflection can read it; its one flag defaults to false.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AllowNonAscii {
    boolean allowUnsafeNonAsciiValues() default false;
}
