package reflect.callables;

import functions.Function0;

/**
 * Readable property that can also be invoked as a no-argument function.
 */
public interface Property extends Member, Function0 {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
