/*
 * A single-method interface, so Kotlin callers can pass a lambda.
 */
package playerview

/** Told the fullscreen state the user asks for: the opposite of the player's current one. */
fun interface OnFullScreenClickListener {
    fun onFullScreenClick(isFullScreen: Boolean)
}
