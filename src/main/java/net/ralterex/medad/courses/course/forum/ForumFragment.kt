/*
 * Shows the forum screen. createBinding inflates its layout and checks the root's required views
 * as well as those inside an included add-forum card. It wraps the card and its button into a
 * nested DualWriter binding. onViewCreated attaches a click handler to that button and starts
 * LoadingAnimationCoroutine in the fragment's lifecycle scope. Any absent or mistyped required
 * view stops binding creation with an exception that names the view, using id for root lookups and
 * childId for lookups inside the card.
 */
package net.ralterex.medad.courses.course.forum

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.core.BaseBindingFragment
import screens.LoadingBinding
import app.holders.DualWriter
import connection.ConnectionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import kotlinx.coroutines.launch
import courses.forum.coroutines.appkinds.ClickHandler
import courses.forum.coroutines.LoadingAnimationCoroutine
import net.ralterex.medad.core_ui.view.CoreShimmerView

class ForumFragment : BaseBindingFragment<LoadingBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The button comes from the nested binding built in createBinding, reached through
        // forumAddForum.
        val addForum = binding!!.forumAddForum.addForum
        addForum.setOnClickListener(ClickHandler(1, this@ForumFragment))

        val scope = lifecycleScope
        // The call is made inside lifecycleScope, which is cancelled when the fragment's lifecycle
        // is destroyed.
        scope.launch { LoadingAnimationCoroutine(this@ForumFragment) }

    }

    override fun createBinding(): LoadingBinding {
        val view = layoutInflater.inflate(2131558674, null, false)
        // id names the root-level view being checked and is reported by the throw after the
        // rootCheck block.
        var id = 2131362467
        val errorView = ViewBindings.findChildViewById<View>(view, 2131362467)
        // Leaving this block reports the missing view of the root layout.
        run rootCheck@{
            if (errorView != null) {
                ConnectionManager.bind(errorView)
                id = 2131362912
                // The add-forum card is found here and then searched for its own children, so
                // failures inside it are reported through childId and the card's resources.
                val addForumView = ViewBindings.findChildViewById<View>(view, 2131362912)
                if (addForumView != null) {
                    // A found view that is not a MaterialCardView throws ClassCastException here,
                    // before any of its children are checked.
                    val addForumCard = addForumView as MaterialCardView
                    // childId tracks the card child being checked. When one is missing, control
                    // drops out of the nested ifs to the throw that follows them.
                    var childId = 2131363088
                    if ((ViewBindings.findChildViewById<View>(addForumView, 2131363088) as TextView?) != null) {
                        childId = 2131363089
                        if ((ViewBindings.findChildViewById<View>(addForumView, 2131363089) as ImageView?) != null) {
                            childId = 2131363090
                            val button = ViewBindings.findChildViewById<View>(addForumView, 2131363090) as MaterialButton?
                            if (button != null) {
                                childId = 2131363091
                                if ((ViewBindings.findChildViewById<View>(addForumView, 2131363091) as ImageView?) != null) {
                                    childId = 2131363092
                                    if ((ViewBindings.findChildViewById<View>(addForumView, 2131363092) as TextView?) != null) {
                                        childId = 2131363093
                                        if ((ViewBindings.findChildViewById<View>(addForumView, 2131363093) as TextView?) != null) {
                                            childId = 2131363094
                                            if ((ViewBindings.findChildViewById<View>(addForumView, 2131363094) as TextView?) != null) {
                                                childId = 2131363095
                                                if ((ViewBindings.findChildViewById<View>(addForumView, 2131363095) as CircularRevealCardView?) != null) {
                                                    childId = 2131363096
                                                    if ((ViewBindings.findChildViewById<View>(addForumView, 2131363096) as CircularRevealCardView?) != null) {
                                                        childId = 2131363097
                                                        if ((ViewBindings.findChildViewById<View>(addForumView, 2131363097) as TextView?) != null) {
                                                            childId = 2131363099
                                                            if ((ViewBindings.findChildViewById<View>(addForumView, 2131363099) as TextView?) != null) {
                                                                // Built only after every card child check passes; it
                                                                // holds the card and its button.
                                                                val addForumBinding =
                                                                    DualWriter(21, addForumCard, button)
                                                                // Lookups return to the root level here. id is
                                                                // updated again, so a missing content layout or
                                                                // shimmer is reported by the root throw.
                                                                id = 2131362914
                                                                val contentLayout =
                                                                    ViewBindings.findChildViewById<View>(view, 2131362914) as LinearLayout?
                                                                if (contentLayout != null) {
                                                                    id = 2131362916
                                                                    val loadingShimmer =
                                                                        ViewBindings.findChildViewById<View>(view, 2131362916) as CoreShimmerView?
                                                                    if (loadingShimmer != null) {
                                                                        return LoadingBinding(
                                                                            view as NestedScrollView,
                                                                            addForumBinding,
                                                                            contentLayout,
                                                                            loadingShimmer
                                                                        )
                                                                    }
                                                                }
                                                                // Reached only when the content layout or shimmer is
                                                                // missing. Leaving rootCheck skips the card's throw,
                                                                // so id, not childId, is reported. For example, with
                                                                // every card child present but 2131362916 absent,
                                                                // the message names 2131362916.
                                                                return@rootCheck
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
                    }
                    // Reached when some card child is missing; childId names the first one not
                    // found.
                    val resourceName = addForumView.resources.getResourceName(childId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        // Reached when errorView or the add-forum card is missing, or through return@rootCheck.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
