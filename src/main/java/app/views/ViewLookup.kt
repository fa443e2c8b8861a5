/*
 * A static, Java-callable lookup that forwards to ViewBindings.findChildViewById, with the id and
 * view arguments swapped.
 */
package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The child with the given id under [view] (the view itself included), or null. */
object ViewLookup {
    @JvmStatic
    fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
