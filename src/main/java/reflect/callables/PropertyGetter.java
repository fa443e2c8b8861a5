/*
 * Property getter accessor that can also be called as a no-argument function.
 */
package reflect.callables;

import kotlin.jvm.functions.Function0;

public interface PropertyGetter extends PropertyAccessor, Function0 {
}
