/*
 * A two-argument suspend function that merges two form-state values; the kind fixed at
 * construction decides whether it compares them or passes the edited value through.
 */
package combine

/**
 * The combining function of two form states. Kind 1 (the room settings screen) gives whether the
 * edited form differs from the saved one, which shows the save button. [arity] is the suspend
 * lambda's arity and [continuation] the unused one of its first instance.
 */
class CombineFunction(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(saved: Any?, edited: Any?): Any? = when (kind) {
        // Uses the values' equals, so a saved and an edited form that are equal yield false.
        1 -> saved != edited
        else -> edited
    }
}
