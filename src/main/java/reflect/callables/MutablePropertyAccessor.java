/*
 * Receiver-taking property view that is also a Kotlin callable; declares nothing more.
 */
package reflect.callables;

public interface MutablePropertyAccessor extends PropertyDelegate, kotlin.reflect.KCallable {
}
