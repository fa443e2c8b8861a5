/*
 * Builds the view binding for the forum list management screen from activity_list, wires five
 * click actions and loads the forums into a list. inflateBinding checks the header card and the
 * form fields and keeps only the views used later. These are the header's dots, the search and
 * title inputs, the floating button and the forums RecyclerView, and it packs them into a
 * ListBinding. setupViews gives each clickable view a ForumsClickListener with a distinct code
 * from 0 to 4, and starts loadForums through the view lifecycle's coroutine scope.
 */
package net.ralterex.medad.course_management.forumsManagement

import app.filters.PlaceholderAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ListBinding
import app.download.ItemHolderBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import forums.ForumListBaseFragment
import forums.ForumsClickListener
import forums.loadForums
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.R
import androidx.viewbinding.ViewBindings
import connection.ConnectionManager

class ManageForumsFragment : ForumListBaseFragment<ListBinding>() {

    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent and not attached, so the returned root is free for the fragment
        // to place.
        val rootView = layoutInflater.inflate(R.layout.activity_list, null, false)
        val appBar = ViewBindings.findChildViewById<View>(rootView, R.id.app_bar)
            ?: throw missingView(rootView, R.id.app_bar)
        // The app bar goes to ConnectionManager first, ahead of any other lookup.
        ConnectionManager.bind(appBar)
        val headerView = ViewBindings.findChildViewById<View>(rootView, R.id.forums_header)
            ?: throw missingView(rootView, R.id.forums_header)
        // This cast runs before the header's children are checked, so a forums_header that is not
        // a MaterialCardView throws ClassCastException before any missing-child error.
        val headerRoot = headerView as MaterialCardView
        // Each of these header lookups only checks that the view exists and discards it, failing
        // fast with the resource name if one is missing.
        ViewBindings.findChildViewById<MaterialButton>(headerView, R.id.action_icon)
            ?: throw missingView(headerView, R.id.action_icon)
        ViewBindings.findChildViewById<TextView>(headerView, R.id.header_title)
            ?: throw missingView(headerView, R.id.header_title)
        ViewBindings.findChildViewById<ImageView>(headerView, R.id.header_icon)
            ?: throw missingView(headerView, R.id.header_icon)
        ViewBindings.findChildViewById<TextView>(headerView, R.id.alert_text)
            ?: throw missingView(headerView, R.id.alert_text)
        ViewBindings.findChildViewById<ImageView>(headerView, R.id.notification_icon)
            ?: throw missingView(headerView, R.id.notification_icon)
        ViewBindings.findChildViewById<TextView>(headerView, R.id.first_name_input)
            ?: throw missingView(headerView, R.id.first_name_input)
        ViewBindings.findChildViewById<TextView>(headerView, R.id.national_id_input)
            ?: throw missingView(headerView, R.id.national_id_input)
        ViewBindings.findChildViewById<TextView>(headerView, R.id.semester_input)
            ?: throw missingView(headerView, R.id.semester_input)
        ViewBindings.findChildViewById<TextView>(headerView, R.id.bookmark)
            ?: throw missingView(headerView, R.id.bookmark)
        ViewBindings.findChildViewById<CircularRevealCardView>(headerView, R.id.header_counter_card)
            ?: throw missingView(headerView, R.id.header_counter_card)
        val dots = ViewBindings.findChildViewById<ImageView>(headerView, R.id.dots)
            ?: throw missingView(headerView, R.id.dots)
        // Of the header's views only the card and its dots icon are kept; 2 is passed to
        // ItemHolderBinding as given.
        val headerBinding = ItemHolderBinding(headerRoot, dots, 2)
        val searchInput = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.search_input)
            ?: throw missingView(rootView, R.id.search_input)
        val fab = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(rootView, R.id.fab)
            ?: throw missingView(rootView, R.id.fab)
        val list = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.forums_list)
            ?: throw missingView(rootView, R.id.forums_list)
        // subject_input and subject_layout are checked for presence but not kept in the binding.
        ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.subject_input)
            ?: throw missingView(rootView, R.id.subject_input)
        ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.subject_layout)
            ?: throw missingView(rootView, R.id.subject_layout)
        val titleInput = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.title_input)
            ?: throw missingView(rootView, R.id.title_input)

        // The arguments follow ListBinding's constructor order, with titleInput before fab and
        // searchInput last, and the root must be a CoordinatorLayout or the cast throws.
        return ListBinding(
            rootView as CoordinatorLayout,
            headerBinding,
            titleInput,
            fab,
            list,
            searchInput,
        )
    }

    /**
     * Returns the exception so every lookup can read as ?: throw; getResourceName turns the
     * numeric ID into its name for the message.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Inside apply, this refers to the binding, so the fragment is named explicitly as
        // this@ManageForumsFragment for each listener.
        binding.apply {
            // Codes 0 to 4 go to the fab, search input, title input, header dots and header card
            // in that order; the listener tells them apart by code alone.
            fab.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 0))
            searchInput.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 1))
            titleInput.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 2))
            header.dots.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 3))
            header.rootCard.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 4))
        }

        // The adapter is handed only to loadForums; the list gets just its layout manager here.
        val adapter = PlaceholderAdapter(R.layout.item_manage_forum, 8)
        binding.list.layoutManager = LinearLayoutManager(requireContext())

        // Cancelled with the fragment's view, so loadForums does not outlive the screen's binding.
        viewLifecycleOwner.lifecycleScope.launch {
            loadForums(adapter)
        }
    }
}
