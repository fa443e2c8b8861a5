/*
 * Forwards the picked date, or null, unchanged to callback; the kind argument is not kept as a
 * property.
 */
package app.actions

/** The Material picker's confirm listener: hands the picked date to [callback]; [kind] tells the callers apart. */
class Callback(
    private val callback: (Long?) -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Long?) -> Unit {
    override fun invoke(dateMillis: Long?) = callback(dateMillis)
}
