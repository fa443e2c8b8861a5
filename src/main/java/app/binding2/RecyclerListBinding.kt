/*
 * Keeps five views of a tab under one root. @JvmField exposes each constructor property as a plain
 * public field to Java callers. rootLayout and saveButton are alternate names that return
 * container and button, the same objects.
 */
package app.binding2

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of the cloud-plan tab (app.ui.screens.ListFragment). */
class RecyclerListBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val button: MaterialButton,
    @JvmField val container: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val secondButton: MaterialButton,
) : ViewBinding {
    /**
     * Returns the FrameLayout widened to View, as ViewBinding declares.
     */
    override fun getRoot(): View = rootView

    /** The content container, hidden while the placeholders show. */
    val rootLayout: LinearLayout get() = container

    /** The button disabled while the placeholders show. */
    val saveButton: MaterialButton get() = button
}
