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
import items.ForumItemBinding
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.view.CoreShimmerView
import net.ralterex.medad.course_management.R
import support.ViewFinder
import views.ConnectionManager

/**
 * Same hand-built binding pattern as the other forum screens: every required view is checked at
 * creation, and only those the screen uses are kept.
 */
class ManageForumFragment: ForumBaseFragment<ShimmerBinding>() {

    override fun inflateBinding(): ViewBinding {
        // Inflated detached, with no parent; the root must be a NestedScrollView or the cast at
        // the return fails.
        val rootView = layoutInflater.inflate(R.layout.activity_shimmer, null, false)
        val appBar = ViewFinder.findChild<View>(R.id.app_bar, rootView)
            ?: throw missingView(rootView, R.id.app_bar)
        ConnectionManager.bind(appBar)
        val contentView = ViewFinder.findChild<View>(R.id.content, rootView)
            ?: throw missingView(rootView, R.id.content)
        // Title, icon, sender, date, counter and evaluation views are only checked for presence;
        // the binding keeps just the button and dots.
        ViewFinder.findChild<TextView>(R.id.title, contentView)
            ?: throw missingView(contentView, R.id.title)
        ViewFinder.findChild<ImageView>(R.id.icon, contentView)
            ?: throw missingView(contentView, R.id.icon)
        ViewFinder.findChild<TextView>(R.id.forum_subject_input, contentView)
            ?: throw missingView(contentView, R.id.forum_subject_input)
        val button = ViewFinder.findChild<MaterialButton>(R.id.button, contentView)
            ?: throw missingView(contentView, R.id.button)
        ViewFinder.findChild<ImageView>(R.id.avatar, contentView)
            ?: throw missingView(contentView, R.id.avatar)
        ViewFinder.findChild<TextView>(R.id.sender_name, contentView)
            ?: throw missingView(contentView, R.id.sender_name)
        ViewFinder.findChild<TextView>(R.id.date, contentView)
            ?: throw missingView(contentView, R.id.date)
        ViewFinder.findChild<CircularRevealCardView>(R.id.counter_card, contentView)
            ?: throw missingView(contentView, R.id.counter_card)
        ViewFinder.findChild<TextView>(R.id.final_degree_input, contentView)
            ?: throw missingView(contentView, R.id.final_degree_input)
        ViewFinder.findChild<TextView>(R.id.final_evaluation_input, contentView)
            ?: throw missingView(contentView, R.id.final_evaluation_input)
        ViewFinder.findChild<CircularRevealCardView>(R.id.evaluation_card, contentView)
            ?: throw missingView(contentView, R.id.evaluation_card)
        val dots = ViewFinder.findChild<ImageView>(R.id.dots, contentView)
            ?: throw missingView(contentView, R.id.dots)
        // Throws ClassCastException if the content view is not a MaterialCardView.
        val contentBinding = ForumItemBinding(contentView as MaterialCardView, button, dots, 21)

        val linearLayout = ViewFinder.findChild<LinearLayout>(R.id.linear_layout, rootView)
            ?: throw missingView(rootView, R.id.linear_layout)
        // The shimmer is looked up on the root, not inside the content card, so it may sit outside
        // it.
        val shimmerView = ViewFinder.findChild<CoreShimmerView>(R.id.shimmer, rootView)
            ?: throw missingView(rootView, R.id.shimmer)
        return ShimmerBinding(
            root = rootView as NestedScrollView,
            content = contentBinding,
            linearLayout = linearLayout,
            shimmer = shimmerView
        )
    }

    /**
     * The message names the missing ID through the given view's resources.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Both taps go to one ForumClickListener; the second argument tells them apart, 0 for the
        // button and 1 for the dots.
        binding.content.button.setOnClickListener(ForumClickListener(this, 0))
        binding.content.dots.setOnClickListener(ForumClickListener(this, 1))

        // Loading runs in lifecycleScope and is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            loadForum()
        }
    }
}
