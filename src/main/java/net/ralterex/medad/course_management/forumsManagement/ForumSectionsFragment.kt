/*
 * Builds this forum-sections screen's view binding by hand from activity_recycler, then wires the
 * header click and starts loading the sections. createBinding looks up each required view by ID
 * and fails with a NullPointerException naming the missing resource. setupViews then works through
 * the binding property that holds the result.
 */
package net.ralterex.medad.course_management.forumsManagement

import app.filters.PlaceholderAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerBinding
import app.download.CardVariantBinding
import com.google.android.material.card.MaterialCardView
import app.core.BaseBindingFragment
import forums.loadSections
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.R
import androidx.viewbinding.ViewBindings
import connection.ConnectionManager
import app.ui.clicks.ClickDispatcher

class ForumSectionsFragment: BaseBindingFragment<RecyclerBinding>(){
    /**
     * Inflates with a null parent and attachToRoot false, so the root view comes back detached.
     */
    override fun createBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_recycler,null,false)
        val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.app_bar)
            ?: throw missingView(rootView, R.id.app_bar)
        ConnectionManager.bind(toolbar)
        val headerRoot = ViewBindings.findChildViewById<View>(rootView, R.id.header_root)
            ?: throw missingView(rootView, R.id.header_root)
        // These four labels are only checked for presence and the results are dropped, so a layout
        // without them fails here.
        ViewBindings.findChildViewById<TextView>(headerRoot, R.id.order_label)
            ?: throw missingView(headerRoot, R.id.order_label)
        ViewBindings.findChildViewById<TextView>(headerRoot, R.id.content_label)
            ?: throw missingView(headerRoot, R.id.content_label)
        ViewBindings.findChildViewById<TextView>(headerRoot, R.id.total_label)
            ?: throw missingView(headerRoot, R.id.total_label)
        ViewBindings.findChildViewById<TextView>(headerRoot, R.id.average_label)
            ?: throw missingView(headerRoot, R.id.average_label)
        // Throws ClassCastException if header_root is not a MaterialCardView; likewise, the root
        // cast below needs a NestedScrollView.
        val headerBinding = CardVariantBinding(headerRoot as MaterialCardView, 1)
        val fab = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.add)
            ?: throw missingView(rootView, R.id.add)
        val list = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.list)
            ?: throw missingView(rootView, R.id.list)

        return RecyclerBinding(
            rootView as NestedScrollView,
            headerBinding,
            fab,
            list
        )
    }

    /**
     * Returns the exception rather than throwing it, so callers use it after ?: throw;
     * getResourceName puts the readable ID name into the message.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.apply {
            // Tapping the header card navigates through ClickDispatcher kind 20.
            header.rootCard.setOnClickListener(ClickDispatcher(20, this@ForumSectionsFragment))
        }

        // The adapter goes only to loadSections; here the list just gets its layout manager.
        val adapter = PlaceholderAdapter(R.layout.item_forum_section, 6)
        binding.list.layoutManager = LinearLayoutManager(requireContext())

        // Uses the fragment's lifecycleScope, so loadSections is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            loadSections(adapter)
        }
    }
}
