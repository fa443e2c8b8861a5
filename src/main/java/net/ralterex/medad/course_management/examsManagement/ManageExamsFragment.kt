/*
 * Builds the exam list screen's binding by hand and starts its loading. inflateBinding checks the
 * inflated root's required children in order. It then checks a nested card's own children inside
 * that card. It assembles a FeedBinding around an ImageCardBinding, and the throw names whichever
 * child, in the root or in the card, was missing first. onViewCreated sets two listeners on that
 * card and a linear layout manager on the list. It then launches ManageExamsLoadingSequence with
 * the fragment and a new PlaceholderAdapter.
 */
package net.ralterex.medad.course_management.examsManagement

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedBinding
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import connection.ConnectionManager
import exam.ui.ManageExamsClickListener
import exam.ui.ManageExamsHiltBase
import exam.ui.ManageExamsLoadingSequence
import app.download.ImageCardBinding
import kotlinx.coroutines.launch
import app.filters.PlaceholderAdapter

class ManageExamsFragment: ManageExamsHiltBase<FeedBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Both click targets live inside the nested card binding: the card root gets index 0 and
        // its image view gets index 1.
        binding!!.itemHolder.rootCard.setOnClickListener(ManageExamsClickListener(this, 0))
        binding!!.itemHolder.imageView.setOnClickListener(ManageExamsClickListener(this, 1))

        val adapter = PlaceholderAdapter(2131558569, 6)

        binding!!.listView.layoutManager = LinearLayoutManager(requireContext())
        // Unlike the other loading sequences in this package, this one runs in
        // viewLifecycleOwner's scope. It is cancelled when the view is destroyed, even if the
        // fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch { ManageExamsLoadingSequence(this@ManageExamsFragment, adapter).load() }
    }

    override fun inflateBinding(): FeedBinding {
        val view = layoutInflater.inflate(2131558704, null, false)
        // id of the first required child that is missing, reported in the exception below
        var id = 2131362467
        val connectionView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (connectionView != null) {
            // ConnectionManager.bind runs before any other child is checked, so it has already
            // been called when a later lookup throws.
            ConnectionManager.bind(connectionView)
            id = 2131362738
            val layout = ViewBindings.findChildViewById<View>(view, 2131362738) as LinearLayout?
            if (layout != null) {
                id = 2131363481
                val listView = ViewBindings.findChildViewById<View>(view, 2131363481) as RecyclerView?
                if (listView != null) {
                    id = 2131364062
                    // Only the card itself is found from the root. Its own children are searched
                    // inside holderView.
                    val holderView = ViewBindings.findChildViewById<View>(view, 2131364062)
                    if (holderView != null) {
                        // holderId tracks a missing child inside the card separately from id,
                        // which still holds 2131364062 at this point.
                        var holderId = 2131363126
                        if ((ViewBindings.findChildViewById<View>(holderView, 2131363126) as ImageView?) != null) {
                            holderId = 2131363127
                            if ((ViewBindings.findChildViewById<View>(holderView, 2131363127) as TextView?) != null) {
                                holderId = 2131363128
                                if ((ViewBindings.findChildViewById<View>(holderView, 2131363128) as TextView?) != null) {
                                    holderId = 2131363129
                                    // Three text views and the first image view are required but
                                    // not kept. Only the second image view goes into the card
                                    // binding.
                                    if ((ViewBindings.findChildViewById<View>(holderView, 2131363129) as TextView?) != null) {
                                        holderId = 2131363664
                                        val imageView = ViewBindings.findChildViewById<View>(holderView, 2131363664) as ImageView?
                                        if (imageView != null) {
                                            // The card root must be a MaterialCardView, or this
                                            // cast throws ClassCastException.
                                            val itemHolder = ImageCardBinding(holderView as MaterialCardView,
                                                imageView, 2)
                                            return FeedBinding(view as NestedScrollView, layout, listView, itemHolder)
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when a child of the card is missing, for example holderId
                        // 2131363128 if the second text view is absent. This exception names a
                        // child of the card, while the one below names a child of the root.
                        val holderResourceName = holderView.resources.getResourceName(holderId)
                        throw NullPointerException("Missing required view with ID: $holderResourceName")
                    }
                }
            }
        }
        // Reached only for a missing root child. getResourceName itself throws
        // Resources.NotFoundException if the id has no resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
