/*
 * Exposes a message role to Java as a static field alias.
 */
package app.model

/** The chat message roles under the name StateReducer reads them by (ItemKind.USER). */
object ItemKind {
    @JvmField
    val USER: MessageRole = MessageRole.USER
}
