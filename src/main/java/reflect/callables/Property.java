/*
 * Zero-argument property view: read its value, its delegate and its getter.
 */
package reflect.callables;

import kotlin.jvm.functions.Function0;

public interface Property extends kotlin.reflect.KCallable, Function0 {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
