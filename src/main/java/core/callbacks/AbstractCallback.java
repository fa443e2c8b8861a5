/*
 * Abstract base for Callback implementations that adds no members of its own.
 */
package core.callbacks;

public abstract class AbstractCallback implements Callback {
}
