package flashcards

import B7.j
import Ca.h_2
import G6.d_2
import V1.K_2
import V1.q0_2
import accessplan.AccessPlan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import base.ItemDiffCallback
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.wajahatkarim3.easyflipview.EasyFlipView
import o6.o_2
import rb.c0_2
import timeformat.TimeFormat
import viewholder.AccessPlanViewHolder

class FlashcardsAdapter(diffCallback: ItemDiffCallback, private val kind: Int) : K_2(diffCallback) {

    override fun k(holder: q0_2, position: Int) {
        when (kind) {
            0 -> {
                val viewHolder = holder as FlashcardViewHolder
                val item = u(position) as j
                val binding = viewHolder.binding
                ((binding.x as d_2).x as TextView).text = item.u as CharSequence
                val firstSide = binding.w as qb.c_2
                (firstSide.x as TextView).text = item.v as CharSequence
                // The counter is one-based against the current list size; for example position 0
                // of 5 shows "1/5". The same text goes on both sides of the card.
                val text = "${viewHolder.b() + 1}/${viewHolder.adapter.d.f.size}"
                (firstSide.w as TextView).text = text
                ((binding.x as d_2).w as TextView).text = text
            }
            else -> {
                val viewHolder = holder as AccessPlanViewHolder
                val item = u(position) as AccessPlan
                val binding = viewHolder.binding
                val context = (binding.v as MaterialCardView).context
                (binding.w_3 as TextView).text = item.title
                val planType = B4.a_2.a0(item.type)
                val string = context.getString(planType.titleRes)
                (binding.A as TextView).text = string
                (binding.z as ImageView).setImageResource(planType.iconRes)
                val format = TimeFormat.SHORT
                val s1 = c0_2.k(context, item.startTime, format) + " - " + c0_2.k(context, item.endTime, format)
                (binding.y as TextView).text = s1
                (binding.x as Chip).text = B4.a_2.B(item.tag)
            }
        }
    }

    override fun m(group: ViewGroup, viewType: Int): q0_2 {
        when (kind) {
            0 -> {
                // Each required view is looked up in turn, and missingId is updated before each
                // lookup so the exception names the first view not found.
                val view = LayoutInflater.from(group.context).inflate(2131558826, group, false)
                var missingId = 2131362897
                val firstSideView = c0_2.h(2131362897, view)
                run l1@{
                    if (firstSideView != null) {
                        // Views inside the first side are looked up within firstSideView, and
                        // their resource names are resolved from that view.
                        var firstSideMissingId = 2131363269
                        if (c0_2.h(2131363269, firstSideView) as ImageView? != null) {
                            firstSideMissingId = 2131363270
                            if (c0_2.h(2131363270, firstSideView) as MaterialCardView? != null) {
                                firstSideMissingId = 2131363271
                                val firstTitle = c0_2.h(2131363271, firstSideView) as TextView?
                                if (firstTitle != null) {
                                    firstSideMissingId = 2131363272
                                    val firstCounter = c0_2.h(2131363272, firstSideView) as TextView?
                                    if (firstCounter != null) {
                                        val firstSide = qb.c_2(firstSideView as MaterialCardView, firstTitle, firstCounter, 9)
                                        missingId = 2131362898
                                        val secondSideView = c0_2.h(2131362898, view)
                                        if (secondSideView != null) {
                                            var secondSideMissingId = 2131363274
                                            val secondTitle = c0_2.h(2131363274, secondSideView) as TextView?
                                            if (secondTitle != null) {
                                                secondSideMissingId = 2131363275
                                                val secondCounter = c0_2.h(2131363275, secondSideView) as TextView?
                                                if (secondCounter != null) {
                                                    val secondSide = d_2(secondSideView as MaterialCardView, secondTitle, secondCounter, 11)
                                                    missingId = 2131363273
                                                    val flipView = c0_2.h(2131363273, view) as EasyFlipView?
                                                    if (flipView != null) {
                                                        missingId = 2131363324
                                                        if (c0_2.h(2131363324, view) as FrameLayout? != null) {
                                                            missingId = 2131363913
                                                            if (c0_2.h(2131363913, view) as FrameLayout? != null) {
                                                                val binding = o_2(view as FrameLayout, firstSide, secondSide, flipView, 5)
                                                                return FlashcardViewHolder(this, binding)
                                                            }
                                                        }
                                                    }
                                                    // A missing flip view or frame ends the block, so
                                                    // the outer throw reports missingId, which at that
                                                    // point names the view that was not found.
                                                    return@l1
                                                }
                                            }
                                            val resourceName = secondSideView.resources.getResourceName(secondSideMissingId)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                        // The second side container was not found, so the outer
                                        // throw reports its id.
                                        return@l1
                                    }
                                }
                            }
                        }
                        val resourceName = firstSideView.resources.getResourceName(firstSideMissingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // The access plan row checks its five child views in the same way, and the first
                // one missing is named in the exception.
                val view = LayoutInflater.from(group.context).inflate(2131558820, group, false)
                var missingId = 2131363246
                val firstLabel = c0_2.h(2131363246, view) as TextView?
                if (firstLabel != null) {
                    missingId = 2131363247
                    val chip = c0_2.h(2131363247, view) as Chip?
                    if (chip != null) {
                        missingId = 2131363248
                        val secondLabel = c0_2.h(2131363248, view) as TextView?
                        if (secondLabel != null) {
                            missingId = 2131363249
                            val icon = c0_2.h(2131363249, view) as ImageView?
                            if (icon != null) {
                                missingId = 2131363250
                                val thirdLabel = c0_2.h(2131363250, view) as TextView?
                                if (thirdLabel != null) {
                                    val binding = h_2(view as MaterialCardView, firstLabel, chip, secondLabel, icon, thirdLabel, 1)
                                    return AccessPlanViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
