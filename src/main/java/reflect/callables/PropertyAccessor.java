/*
 * Marker extending Kotlin's property accessor; it adds no members of its own.
 */
package reflect.callables;

public interface PropertyAccessor extends kotlin.reflect.KProperty.Accessor {
}
