package app.ui.callbacks

/** Collection helpers the first commit's Java code calls. */
object CollectionUtils {
    /** The size of [iterable] when it is a Collection, otherwise [default] (a presizing guess). */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
