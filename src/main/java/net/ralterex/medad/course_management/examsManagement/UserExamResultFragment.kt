/*
 * Builds the per-user exam result screen's binding by hand and starts its loading. inflateBinding
 * checks the inflated root's required children in order, then two text views inside a nested
 * result card. It returns a UserExamResultBinding, or throws naming the first missing view, with
 * the card's children reported separately. onViewCreated puts a ClickDispatcher on the card root
 * and a linear layout manager on the list. It then launches UserExamResultLoadingSequence with the
 * fragment and a new PlaceholderAdapter.
 */
package net.ralterex.medad.course_management.examsManagement

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseBindingFragment
import app.binding.UserExamResultBinding
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import connection.ConnectionManager
import exam.ui.UserExamResultLoadingSequence
import kotlinx.coroutines.launch
import app.ui.clicks.ClickDispatcher
import net.ralterex.medad.core_ui.view.CoreShimmerView
import app.filters.PlaceholderAdapter
import resultcards.ResultCardBinding

class UserExamResultFragment: BaseBindingFragment<UserExamResultBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the result card's root gets a listener: a ClickDispatcher built with 19 and this
        // fragment.
        binding!!.resultCard.rootCard.setOnClickListener(ClickDispatcher(19, this))

        val adapter = PlaceholderAdapter(2131558576, 8)

        binding!!.listView.layoutManager = LinearLayoutManager(requireContext())
        // Runs in the fragment's lifecycleScope, so the load is cancelled only when the fragment
        // is destroyed, not its view.
        lifecycleScope.launch { UserExamResultLoadingSequence(this@UserExamResultFragment, adapter).load() }
    }

    override fun inflateBinding(): UserExamResultBinding {
        val view = layoutInflater.inflate(2131558707, null, false)
        // id of the first required child that is missing, reported in the exception below
        var id = 2131362467
        val connectionView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (connectionView != null) {
            // ConnectionManager.bind is called before the rest are checked, so it has run even
            // when this method ends by throwing.
            ConnectionManager.bind(connectionView)
            id = 2131363468
            val layout = ViewBindings.findChildViewById<View>(view, 2131363468) as LinearLayout?
            if (layout != null) {
                id = 2131363469
                val shimmer = ViewBindings.findChildViewById<View>(view, 2131363469) as CoreShimmerView?
                if (shimmer != null) {
                    id = 2131363470
                    // This text view and the one after the list are required but not kept in the
                    // binding.
                    if ((ViewBindings.findChildViewById<View>(view, 2131363470) as TextView?) != null) {
                        id = 2131363471
                        val listView = ViewBindings.findChildViewById<View>(view, 2131363471) as RecyclerView?
                        if (listView != null) {
                            id = 2131363472
                            if ((ViewBindings.findChildViewById<View>(view, 2131363472) as TextView?) != null) {
                                id = 2131364137
                                // The card is found from the root, and its two text views are then
                                // searched inside the card only.
                                val cardView = ViewBindings.findChildViewById<View>(view, 2131364137)
                                if (cardView != null) {
                                    var cardId = 2131363078
                                    if ((ViewBindings.findChildViewById<View>(cardView, 2131363078) as TextView?) != null) {
                                        cardId = 2131363079
                                        if ((ViewBindings.findChildViewById<View>(cardView, 2131363079) as TextView?) != null) {
                                            // Neither card text view is kept. The card binding
                                            // gets only the card root, cast to MaterialCardView,
                                            // and 0.
                                            val resultCard = ResultCardBinding(cardView as MaterialCardView, 0)
                                            return UserExamResultBinding(view as NestedScrollView, layout, shimmer,
                                                listView, resultCard)
                                        }
                                    }
                                    // Reached only if a text view of the card is missing. cardId
                                    // is 2131363078 or 2131363079, whichever lookup failed first.
                                    val cardResourceName = cardView.resources.getResourceName(cardId)
                                    throw NullPointerException("Missing required view with ID: $cardResourceName")
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the list is missing, id is 2131363471 here and that name is reported. A
        // child of the wrong type throws ClassCastException at its cast instead.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
