/*
 * Property read through a receiver: get takes the owning object as its argument.
 */
package reflect.callables;

import kotlin.jvm.functions.Function1;

public interface PropertyDelegate extends kotlin.reflect.KCallable, Function1 {
    Object get(Object thisRef);

    void getGetter();
}
