/*
 * A fun interface, so a lambda taking the option id can serve.
 */
package app.selection

/** Told which option of an options sheet was chosen (its id). */
fun interface SelectionCallback {
    fun onSelected(value: String)
}
