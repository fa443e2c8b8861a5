/*
 * Builds a list screen from an inflated layout. createBinding checks each required child view in
 * turn and wraps the kept ones in a RecyclerListBinding. setupViews then wires two buttons to
 * ListClickListener, gives the recycler a vertical LinearLayoutManager and starts
 * ListLoadCoroutine in the lifecycle scope with a placeholder adapter. setupViews asserts binding
 * non-null, so it must run only after the binding has been created.
 */
package app.ui.screens

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecyclerListBinding
import connection.ConnectionManager
import app.core.BaseBindingFragment
import app.filters.PlaceholderAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch

class ListFragment : BaseBindingFragment<RecyclerListBinding>() {

    override fun setupViews(view: View, savedInstanceState: Bundle?) {

        binding!!.apply {

            // Both buttons share ListClickListener; the second argument, 0 or 1, is what tells
            // them apart.
            button.setOnClickListener(ListClickListener(this@ListFragment, 0))
            secondButton.setOnClickListener(ListClickListener(this@ListFragment, 1))

            recyclerView.layoutManager = LinearLayoutManager(requireContext())

        }
        // The adapter is not assigned to recyclerView here; it is only handed to
        // ListLoadCoroutine.
        val contentAdapter = PlaceholderAdapter(2131558547, 2)
        // Launching in lifecycleScope ties the load to the fragment, so it is cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launch {
            ListLoadCoroutine(
                f = this@ListFragment, list = contentAdapter
            )
        }

    }

    /**
     * Inflates without a parent and looks the children up in a fixed order; the first lookup that
     * returns null ends the chain and falls through to the throw below.
     */
    override fun createBinding(): RecyclerListBinding {
        val view = layoutInflater.inflate(2131558732, null, false)
        // Tracks the view that is looked up, for the error message when one is missing
        var id = 2131362298
        val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362298)
        if (button != null) {
            id = 2131362300
            val container = ViewBindings.findChildViewById<LinearLayout>(view, 2131362300)
            if (container != null) {
                id = 2131362301
                // These two cards, the progress indicator, the inner button and the text view are
                // only checked for presence; none of them is stored in the binding.
                if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362301) != null) {
                    id = 2131362302
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362302) != null) {
                        id = 2131362303
                        if (ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131362303) != null) {
                            id = 2131362304
                            if (ViewBindings.findChildViewById<MaterialButton>(view, 2131362304) != null) {
                                id = 2131362305
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362305) != null) {
                                    id = 2131362306
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362306)
                                    if (recyclerView != null) {
                                        id = 2131362307
                                        val secondButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362307)
                                        if (secondButton != null) {
                                            id = 2131362467
                                            val includedView = ViewBindings.findChildViewById<View>(view, 2131362467)
                                            if (includedView != null) {
                                                // The included view is bound through
                                                // ConnectionManager only after every other required
                                                // view has been found, so a failed lookup earlier
                                                // never reaches this call.
                                                ConnectionManager.bind(includedView)
                                                // The root is cast to FrameLayout, so a layout with
                                                // a different root type throws ClassCastException
                                                // here instead of the missing-view error.
                                                return RecyclerListBinding(
                                                    view as FrameLayout,
                                                    button,
                                                    container,
                                                    recyclerView,
                                                    secondButton
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's ID, so if, for
        // example, the recycler is absent, id is 2131362306 and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
