package net.ralterex.medad.course_management

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.card.MaterialCardView
import app.core.BaseBindingFragment
import coursemanagement.DashboardClickListener
import app.binding.CardGridBinding
import rb.c0_2

class ManageCourseDashboardFragment : BaseBindingFragment<CardGridBinding>() {

    override fun createBinding(): CardGridBinding {
        val view = p().inflate(2131558702, null, false)
        // id follows the view being checked so the exception names the first missing one.
        var id = 2131363415
        val firstCard = c0_2.h<MaterialCardView>(2131363415, view)
        if (firstCard != null) {
            id = 2131363421
            // Several cards are only checked for presence; only four are passed to the binding.
            if (c0_2.h<MaterialCardView>(2131363421, view) != null) {
                id = 2131363424
                if (c0_2.h<MaterialCardView>(2131363424, view) != null) {
                    id = 2131363440
                    val secondCard = c0_2.h<MaterialCardView>(2131363440, view)
                    if (secondCard != null) {
                        id = 2131363480
                        if (c0_2.h<MaterialCardView>(2131363480, view) != null) {
                            id = 2131363485
                            if (c0_2.h<MaterialCardView>(2131363485, view) != null) {
                                id = 2131363504
                                if (c0_2.h<MaterialCardView>(2131363504, view) != null) {
                                    id = 2131363510
                                    val thirdCard = c0_2.h<MaterialCardView>(2131363510, view)
                                    if (thirdCard != null) {
                                        id = 2131363515
                                        if (c0_2.h<MaterialCardView>(2131363515, view) != null) {
                                            id = 2131363522
                                            val fourthCard = c0_2.h<MaterialCardView>(2131363522, view)
                                            if (fourthCard != null) {
                                                // The root is cast to NestedScrollView, so the
                                                // layout's root must be that type.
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
        // Reached only when a required view is missing; id names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun Q(view: View, savedInstanceState: Bundle?) {
        // Listener index tells DashboardClickListener which card was tapped, and the indices do
        // not follow card order, so keep each index with its card.
        binding.secondCard.setOnClickListener(DashboardClickListener(this, 0))

        binding.fourthCard.setOnClickListener(DashboardClickListener(this, 1))

        binding.firstCard.setOnClickListener(DashboardClickListener(this, 2))

        binding.thirdCard.setOnClickListener(DashboardClickListener(this, 3))
    }
}
