/*
 * Holds one static, insertion-ordered set that ignores duplicate entries.
 */
package app.registry;

import java.util.LinkedHashSet;

public abstract class RegisteredKeys {

    public static final LinkedHashSet registry = new LinkedHashSet();
}
