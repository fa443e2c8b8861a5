/*
 * Builds the view binding for a single-forum management screen from activity_shimmer, then wires
 * two click actions and loads the forum. inflateBinding checks that every expected view in the
 * content card exists, keeps only the button and the dots icon, and wraps them with the card in a
 * ContentBlock. It puts that block, a linear layout and a shimmer view into a ShimmerBinding.
 * setupViews reaches the button and dots through binding.content, hands each to a
 * ForumClickListener with its own code, and starts loadForum in a coroutine.
 */
package net.ralterex.medad.course_management.forumsManagement

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.ShimmerBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import forums.ForumBaseFragment
import forums.ForumClickListener
import forums.loadForum
import app.playback.ContentBlock
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.view.CoreShimmerView
import net.ralterex.medad.course_management.R
import androidx.viewbinding.ViewBindings
import connection.ConnectionManager

class ManageForumFragment: ForumBaseFragment<ShimmerBinding>() {

    override fun inflateBinding(): ViewBinding {
        // A null parent with attachToRoot false returns the inflated root unattached; the binding
        // owns it from here on.
        val rootView = layoutInflater.inflate(R.layout.activity_shimmer, null, false)
        val appBar = ViewBindings.findChildViewById<View>(rootView, R.id.app_bar)
            ?: throw missingView(rootView, R.id.app_bar)
        // The app bar is handed to ConnectionManager before any other lookup, so a missing app_bar
        // fails first.
        ConnectionManager.bind(appBar)
        val contentView = ViewBindings.findChildViewById<View>(rootView, R.id.content)
            ?: throw missingView(rootView, R.id.content)
        // The title, icon and other labels below are looked up only to confirm they exist; their
        // results are discarded, and a layout missing any of them throws here instead of later.
        ViewBindings.findChildViewById<TextView>(contentView, R.id.title)
            ?: throw missingView(contentView, R.id.title)
        ViewBindings.findChildViewById<ImageView>(contentView, R.id.icon)
            ?: throw missingView(contentView, R.id.icon)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.forum_subject_input)
            ?: throw missingView(contentView, R.id.forum_subject_input)
        val button = ViewBindings.findChildViewById<MaterialButton>(contentView, R.id.button)
            ?: throw missingView(contentView, R.id.button)
        ViewBindings.findChildViewById<ImageView>(contentView, R.id.avatar)
            ?: throw missingView(contentView, R.id.avatar)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.sender_name)
            ?: throw missingView(contentView, R.id.sender_name)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.date)
            ?: throw missingView(contentView, R.id.date)
        ViewBindings.findChildViewById<CircularRevealCardView>(contentView, R.id.counter_card)
            ?: throw missingView(contentView, R.id.counter_card)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.final_degree_input)
            ?: throw missingView(contentView, R.id.final_degree_input)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.final_evaluation_input)
            ?: throw missingView(contentView, R.id.final_evaluation_input)
        ViewBindings.findChildViewById<CircularRevealCardView>(contentView, R.id.evaluation_card)
            ?: throw missingView(contentView, R.id.evaluation_card)
        val dots = ViewBindings.findChildViewById<ImageView>(contentView, R.id.dots)
            ?: throw missingView(contentView, R.id.dots)
        // Throws ClassCastException unless the content view is a MaterialCardView; 21 is passed to
        // ContentBlock as given.
        val contentBinding = ContentBlock(contentView as MaterialCardView, button, dots, 21)

        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.linear_layout)
            ?: throw missingView(rootView, R.id.linear_layout)
        val shimmerView = ViewBindings.findChildViewById<CoreShimmerView>(rootView, R.id.shimmer)
            ?: throw missingView(rootView, R.id.shimmer)
        // The root must be a NestedScrollView or this cast throws.
        return ShimmerBinding(
            rootView as NestedScrollView,
            contentBinding,
            linearLayout,
            shimmerView
        )
    }

    /**
     * The exception is returned, not thrown, so each lookup can end in ?: throw; the message names
     * the ID through getResourceName.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Codes 0 and 1 let the ForumClickListener tell the button from the dots icon.
        binding.content.button.setOnClickListener(ForumClickListener(this, 0))
        binding.content.dots.setOnClickListener(ForumClickListener(this, 1))

        // loadForum runs in the fragment's lifecycleScope and is cancelled only when the fragment
        // itself is destroyed.
        lifecycleScope.launch {
            loadForum()
        }
    }
}
