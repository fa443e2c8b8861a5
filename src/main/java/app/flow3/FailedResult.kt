/*
 * Provider state holding the exception that requestToken rethrows to its caller.
 */
package app.flow3

data class FailedResult(val exception: Exception) : ProviderState() {
    override fun toString(): String = "Failed(exception=$exception)"
}
