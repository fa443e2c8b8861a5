/*
 * Readable property that can also be assigned a new value through set.
 */
package reflect.callables;

public interface MutableProperty extends Property, kotlin.reflect.KCallable {
    void set(Object value);
}
