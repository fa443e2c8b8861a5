/*
 * Keeps one shared instance in INSTANCE; the class holds no state.
 */
package http2;

public final class UnitHolder {
    public static final UnitHolder INSTANCE = new UnitHolder();
}
