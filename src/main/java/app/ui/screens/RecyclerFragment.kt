/*
 * Shows a screen whose createBinding finds an included view, a button, a container and a recycler,
 * and whose onViewCreated briefly swaps the container for a shimmering recycler before restoring
 * it. Unlike ListFragment, the included view is checked and bound before any other lookup, and the
 * binding keeps four views. The coroutine launched in onViewCreated owns the visibility sequence:
 * it hides the container, disables the button and starts the shimmer, waits 250 ms, then reverses
 * those steps.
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
import app.binding2.FrameRecyclerBinding
import connection.ConnectionManager
import app.core.BaseBindingFragment
import app.filters.PlaceholderAdapter
import app.ui.clicks.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecyclerFragment : BaseBindingFragment<FrameRecyclerBinding>() {


    /**
     * Overrides onViewCreated directly rather than setupViews and asserts binding non-null, so
     * binding must already exist once super returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {


            // The button gets its listener here, but the coroutine below disables it, so clicks do
            // nothing during the 250 ms shimmer.
            button.setOnClickListener(ClickDispatcher(23,this@RecyclerFragment))

            recyclerView.layoutManager = LinearLayoutManager(requireContext())

        }
        // Uses the same placeholder adapter arguments as ListFragment, but here the adapter is
        // attached to the recycler inside the coroutine.
        val contentAdapter = PlaceholderAdapter(2131558547, 2)

        // Shows the shimmer placeholders for a short moment, then the content again
        lifecycleScope.launch {

            binding!!.apply {
                container.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                button.isEnabled = false
                // The adapter is attached before showShimmer is called on it.
                recyclerView.adapter = contentAdapter
                contentAdapter.showShimmer()
            }

            // If the lifecycle ends during this pause, the coroutine is cancelled and the restore
            // steps below never run, leaving the container hidden and the button disabled.
            delay(250)


            // The shimmer is stopped before the recycler is hidden, and the adapter stays attached
            // afterwards.
            contentAdapter.hideShimmer()
            binding!!.apply {
                recyclerView.visibility = View.GONE
                container.visibility = View.VISIBLE
                button.isEnabled = true
            }
        }
    }

    override fun createBinding(): FrameRecyclerBinding {
        val view = layoutInflater.inflate(2131558733, null, false)
        // Tracks the view that is looked up, for the error message when one is missing
        var id = 2131362467
        val includedView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (includedView != null) {
            // Because the include is bound before the other lookups, ConnectionManager.bind still
            // runs even when a later lookup fails and createBinding throws.
            ConnectionManager.bind(includedView)
            id = 2131363803
            val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131363803)
            if (button != null) {
                id = 2131363804
                val container = ViewBindings.findChildViewById<LinearLayout>(view, 2131363804)
                if (container != null) {
                    id = 2131363805
                    // These two cards, the progress indicator, the inner button and the text view
                    // are only checked for presence and are not kept in the binding.
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363805) != null) {
                        id = 2131363806
                        if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363806) != null) {
                            id = 2131363807
                            if (ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131363807) != null) {
                                id = 2131363808
                                if (ViewBindings.findChildViewById<MaterialButton>(view, 2131363808) != null) {
                                    id = 2131363809
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363809) != null) {
                                        id = 2131363810
                                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363810)
                                        if (recyclerView != null) {
                                            // The root is cast to FrameLayout, so a different root
                                            // type throws ClassCastException here.
                                            return FrameRecyclerBinding(
                                                view as FrameLayout,
                                                button,
                                                container,
                                                recyclerView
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
        // id names the first lookup that failed; if the include itself is missing, the message
        // reports 2131362467.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
