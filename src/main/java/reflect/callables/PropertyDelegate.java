package reflect.callables;

import functions.Function1;

/**
 * Property read against a receiver, callable as a one-argument function.
 */
public interface PropertyDelegate extends Member, Function1 {
    Object get(Object thisRef);

    void getGetter();
}
