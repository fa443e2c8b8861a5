/*
 * Presents a scrollable pair of cards for starting new content and turns a tap on the top card
 * into navigation to the chapter contents screen. createBinding checks that eight card views
 * exist, stopping at the first missing one and naming it in the exception. Only the top and bottom
 * cards are kept in the binding. onViewCreated routes both cards through clicked, whose flag tells
 * them apart.
 */
package net.ralterex.medad.course_management.contentsManagement

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import app.core.BaseBindingFragment
import app.binding.CardPairBinding
import net.ralterex.medad.R
import androidx.viewbinding.ViewBindings

class NewContentDashboardFragment : BaseBindingFragment<CardPairBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding {
            // true marks the top card; the bottom card passes false.
            topCard.setOnClickListener { clicked(true) }
            bottomCard.setOnClickListener { clicked(false) }
        }

    }

    /**
     * missingId is updated before each of the eight lookups, so the exception names the first card
     * that is absent.
     */
    override fun createBinding(): CardPairBinding {
        val view = layoutInflater.inflate(2131558725, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131363750
        if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363750) != null) {
            missingId = 2131363751
            if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363751) != null) {
                missingId = 2131363752
                if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363752) != null) {
                    missingId = 2131363753
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363753) != null) {
                        missingId = 2131363754
                        val topCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363754)
                        if (topCard != null) {
                            missingId = 2131363755
                            if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363755) != null) {
                                missingId = 2131363756
                                val bottomCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363756)
                                if (bottomCard != null) {
                                    missingId = 2131363757
                                    if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363757) != null) {
                                        // The cast requires the layout root to be a
                                        // NestedScrollView.
                                        return CardPairBinding(view as NestedScrollView, topCard, bottomCard)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only the true branch acts; a false flag returns without navigating.
     */
    private fun clicked(top: Boolean) {
        if (top) {
            // The bundle contains the "chapterId" key with a null value, so a reader calling
            // getString on it gets null, just as if the key were absent.
            findNavController().navigate(R.id.action_newContentDashboardFragment_to_manageChapterContentsFragment, bundleOf("chapterId" to null))
        }
    }
}
