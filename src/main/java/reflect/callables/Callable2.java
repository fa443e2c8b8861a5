/*
 * Callable member for Kotlin reflection: call it with positional arguments or a parameter map, and
 * read its parameters, return type, type parameters, visibility and modifiers.
 */
package reflect.callables;

import java.util.List;
import java.util.Map;

public interface Callable2 extends kotlin.reflect.KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    kotlin.reflect.KType getReturnType();

    List getTypeParameters();

    kotlin.reflect.KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
