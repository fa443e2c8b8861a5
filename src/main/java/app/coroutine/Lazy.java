/*
 * Single-method contract for a value produced on demand; SynchronizedLazy implements it.
 */
package app.coroutine;

public interface Lazy<T> {
	public abstract T getValue();
}
