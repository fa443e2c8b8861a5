/*
 * Shows an exam result and the list of answers. createBinding validates two levels of layout:
 * first the fragment's own views, then the children of an included card. The card's children
 * become a CardBinding nested inside ExamResultBinding. onViewCreated wires the card's click,
 * gives the results list a LinearLayoutManager, and launches loadExamResult with a
 * PlaceholderAdapter in the fragment's lifecycleScope. Each step there depends on the binding
 * having been built with every required view present.
 */
package net.ralterex.medad.courses.course.exam

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseBindingFragment
import app.binding3.CardBinding
import com.google.android.material.card.MaterialCardView
import databinding.ExamResultBinding
import app.exam.ui.loadExamResult
import kotlinx.coroutines.launch
import connection.ConnectionManager
import app.ui.clicks.ClickDispatcher
import net.ralterex.medad.core_ui.view.CoreShimmerView
import app.filters.PlaceholderAdapter

class ExamResultFragment : BaseBindingFragment<ExamResultBinding>() {


    override fun createBinding(): ExamResultBinding {
        // id tracks the outer lookups, while the card's children use a separate cardId, so each
        // failure reports the ID from its own level.
        val view = layoutInflater.inflate(2131558671, null, false)
        var id = 2131362467
        val statusView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (statusView != null) {
            // The status view is bound as soon as it is found, before the remaining lookups.
            ConnectionManager.bind(statusView)
            id = 2131362762
            val resultLayout = ViewBindings.findChildViewById<View>(view, 2131362762) as LinearLayout?
            if (resultLayout != null) {
                id = 2131362763
                // The ImageView and TextViews here are only required to exist; the binding does
                // not hold them.
                if ((ViewBindings.findChildViewById<View>(view, 2131362763) as ImageView?) != null) {
                    id = 2131362764
                    if ((ViewBindings.findChildViewById<View>(view, 2131362764) as TextView?) != null) {
                        id = 2131362765
                        if ((ViewBindings.findChildViewById<View>(view, 2131362765) as TextView?) != null) {
                            id = 2131362766
                            val resultShimmer = ViewBindings.findChildViewById<View>(view, 2131362766) as CoreShimmerView?
                            if (resultShimmer != null) {
                                id = 2131362767
                                if ((ViewBindings.findChildViewById<View>(view, 2131362767) as TextView?) != null) {
                                    id = 2131362768
                                    if ((ViewBindings.findChildViewById<View>(view, 2131362768) as LinearLayout?) != null) {
                                        id = 2131362769
                                        val answersLayout = ViewBindings.findChildViewById<View>(view, 2131362769) as LinearLayout?
                                        if (answersLayout != null) {
                                            id = 2131362770
                                            // A second shimmer view, kept alongside the answers
                                            // layout found just above.
                                            val answersShimmer =
                                                ViewBindings.findChildViewById<View>(view, 2131362770) as CoreShimmerView?
                                            if (answersShimmer != null) {
                                                id = 2131362771
                                                if ((ViewBindings.findChildViewById<View>(view, 2131362771) as TextView?) != null) {
                                                    id = 2131362772
                                                    val recyclerView =
                                                        ViewBindings.findChildViewById<View>(view, 2131362772) as RecyclerView?
                                                    if (recyclerView != null) {
                                                        id = 2131364137
                                                        // Found as a plain View because its children are
                                                        // then looked up inside it, not inside the fragment
                                                        // root.
                                                        val cardView = ViewBindings.findChildViewById<View>(view, 2131364137)
                                                        if (cardView != null) {
                                                            // Lookups from here search inside cardView, and
                                                            // their IDs go into cardId instead of id.
                                                            var cardId = 2131363078
                                                            if ((ViewBindings.findChildViewById<View>(cardView, 2131363078) as TextView?) != null) {
                                                                cardId = 2131363079
                                                                if ((ViewBindings.findChildViewById<View>(cardView, 2131363079) as TextView?) != null) {
                                                                    cardId = 2131363080
                                                                    if ((ViewBindings.findChildViewById<View>(cardView, 2131363080) as TextView?) != null) {
                                                                        cardId = 2131363081
                                                                        if ((ViewBindings.findChildViewById<View>(cardView, 2131363081) as LinearLayout?) != null) {
                                                                            cardId = 2131363082
                                                                            if ((ViewBindings.findChildViewById<View>(cardView, 2131363082) as ImageView?) != null) {
                                                                                cardId = 2131363083
                                                                                if ((ViewBindings.findChildViewById<View>(cardView, 2131363083) as TextView?) != null) {
                                                                                    // Wraps the card once all six children resolve; the
                                                                                    // card root must be a MaterialCardView or the cast
                                                                                    // throws ClassCastException.
                                                                                    val card = CardBinding(
                                                                                        cardView as MaterialCardView, 1
                                                                                    )
                                                                                    // The binding keeps the root scroll view, both
                                                                                    // layouts, both shimmer views, the RecyclerView and
                                                                                    // the card binding.
                                                                                    return ExamResultBinding(
                                                                                        view as NestedScrollView,
                                                                                        resultLayout, resultShimmer,
                                                                                        answersLayout, answersShimmer,
                                                                                        recyclerView, card
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Reached when the card exists but one of its
                                                            // children is missing. The thrown message names that
                                                            // child, and the outer throw below is never reached
                                                            // on this path.
                                                            val cardResourceName =
                                                                cardView.resources.getResourceName(cardId)
                                                            throw NullPointerException(
                                                                "Missing required view with ID: " + cardResourceName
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
                }
            }
        }
        // Reached when an outer lookup failed, including a missing card view. Example: if
        // everything through the RecyclerView resolves but the card does not, id still holds the
        // card's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener goes on the nested card's root rather than on the fragment root.
        binding.card.root.setOnClickListener(
            ClickDispatcher(27, this)
        )

        // Built before the coroutine starts and passed into loadExamResult.
        val adapter = PlaceholderAdapter(2131558557, 6)
        val resultBinding = binding
        // A LinearLayoutManager created with only a context lays items out vertically. It is set
        // before loading starts, so the list is ready to lay out items as soon as they arrive.
        resultBinding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        // Runs in the fragment's lifecycleScope, ending when the fragment is destroyed.
        lifecycleScope.launch { loadExamResult(adapter) }
    }

}
