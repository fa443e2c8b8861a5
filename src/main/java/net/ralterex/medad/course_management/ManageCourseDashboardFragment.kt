/*
 * Shows the course-management dashboard as a grid of cards inside a NestedScrollView.
 * createBinding inflates the layout and requires ten card children to be present, but it keeps
 * only four of them in the binding. onViewCreated gives each of four binding views a
 * DashboardClickListener built with the fragment and an index from 0 to 3.
 */
package net.ralterex.medad.course_management

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.card.MaterialCardView
import app.core.BaseBindingFragment
import coursemanagement.DashboardClickListener
import app.binding.CardGridBinding
import androidx.viewbinding.ViewBindings

class ManageCourseDashboardFragment : BaseBindingFragment<CardGridBinding>() {

    /**
     * The root is cast to NestedScrollView when the binding is built, so the layout's root must be
     * of that type.
     */
    override fun createBinding(): CardGridBinding {
        val view = layoutInflater.inflate(2131558702, null, false)
        // id tracks the lookup in progress: it is set before each findChildViewById, so the
        // exception names the first card that is missing.
        var id = 2131363415
        val firstCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363415)
        if (firstCard != null) {
            id = 2131363421
            if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363421) != null) {
                id = 2131363424
                if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363424) != null) {
                    id = 2131363440
                    val secondCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363440)
                    if (secondCard != null) {
                        id = 2131363480
                        if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363480) != null) {
                            id = 2131363485
                            if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363485) != null) {
                                id = 2131363504
                                if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363504) != null) {
                                    id = 2131363510
                                    val thirdCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363510)
                                    if (thirdCard != null) {
                                        id = 2131363515
                                        if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131363515) != null) {
                                            id = 2131363522
                                            val fourthCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363522)
                                            if (fourthCard != null) {
                                                // Six of the ten cards are only checked for presence
                                                // and are not handed to the binding.
                                                return CardGridBinding(view as NestedScrollView, firstCard, secondCard, thirdCard, fourthCard)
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
        // For example, if the fourth lookup returns null, id still holds the fourth ID, and
        // getResourceName turns it into the resource name used in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The four listeners are instances of one class and differ only in the index passed alongside
     * the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.content0.setOnClickListener(DashboardClickListener(this, 0))

        binding.punchBody.setOnClickListener(DashboardClickListener(this, 1))

        binding.content.setOnClickListener(DashboardClickListener(this, 2))

        binding.contentView.setOnClickListener(DashboardClickListener(this, 3))
    }
}
