package reflect.callables;

import java.util.List;
import java.util.Map;

/**
 * Callable contract; call passes positional arguments, callBy passes them keyed in a map.
 */
public interface Callable2 extends Annotated {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    TypeRef getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
