/*
 * Marker interface with no members; the registration fragment casts its component to it.
 */
package app.auth;

public interface HiltComponentHolder {
}
