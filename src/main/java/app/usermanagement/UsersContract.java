/*
 * Declares no members; it is an empty marker type.
 */
package app.usermanagement;

public interface UsersContract {
}
