/*
 * Shows flashcards in a RecyclerView: each item is a Pair whose first value goes to the front text
 * and second to the back, and both sides show the same position/total counter. ListAdapter diffs
 * the list with the given callback. kind selects the layout, and only kind 0 is handled, so any
 * other value throws on both create and bind. onCreateViewHolder checks each required child view
 * in nesting order, recording the ID it is about to check so that a missing view is reported by
 * its resource name.
 */
package flashcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.wajahatkarim3.easyflipview.EasyFlipView

/**
 * kind is fixed for the adapter's lifetime; viewType is never consulted, so every row uses the
 * same layout.
 */
class FlashcardsAdapter(diffCallback: DiffUtil.ItemCallback<Any>, private val kind: Int) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val viewHolder = holder as FlashcardViewHolder
                // Throws ClassCastException if the item is not a Pair, and the casts below fail if
                // either value is null or not a CharSequence.
                val item = getItem(position) as Pair<*, *>
                val binding = viewHolder.binding
                binding.front.text.text = item.first as CharSequence
                // Despite its name, firstSide is the back binding and takes the Pair's second
                // value.
                val firstSide = binding.back
                firstSide.text.text = item.second as CharSequence
                // bindingAdapterPosition is zero-based, so the third of ten cards shows 3/10.
                val text = "${viewHolder.bindingAdapterPosition + 1}/${viewHolder.adapter.currentList.size}"
                firstSide.counter.text = text
                binding.front.counter.text = text
            }
            else -> throw IllegalArgumentException("Unknown flashcards adapter kind: $kind")
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(group.context).inflate(2131558826, group, false)
                // missingId names the top-level view under check and is what the final throw
                // reports.
                var missingId = 2131362897
                val firstSideView = ViewBindings.findChildViewById<View>(view, 2131362897)
                // The labelled block lets return@l1 skip to the top-level throw, using whichever
                // missingId was last set.
                run l1@{
                    if (firstSideView != null) {
                        // Children of the first side are tracked separately and reported through
                        // that side's own resources.
                        var firstSideMissingId = 2131363269
                        // This ImageView and the card below are only checked for presence and are
                        // not kept in the binding.
                        if (ViewBindings.findChildViewById<View>(firstSideView, 2131363269) as ImageView? != null) {
                            firstSideMissingId = 2131363270
                            if (ViewBindings.findChildViewById<View>(firstSideView, 2131363270) as MaterialCardView? != null) {
                                firstSideMissingId = 2131363271
                                val firstTitle = ViewBindings.findChildViewById<View>(firstSideView, 2131363271) as TextView?
                                if (firstTitle != null) {
                                    firstSideMissingId = 2131363272
                                    val firstCounter = ViewBindings.findChildViewById<View>(firstSideView, 2131363272) as TextView?
                                    if (firstCounter != null) {
                                        // The side's root must itself be a MaterialCardView, or
                                        // the cast throws.
                                        val firstSide = FlashcardSideBinding(firstSideView as MaterialCardView, firstTitle, firstCounter)
                                        missingId = 2131362898
                                        val secondSideView = ViewBindings.findChildViewById<View>(view, 2131362898)
                                        if (secondSideView != null) {
                                            var secondSideMissingId = 2131363274
                                            val secondTitle = ViewBindings.findChildViewById<View>(secondSideView, 2131363274) as TextView?
                                            if (secondTitle != null) {
                                                secondSideMissingId = 2131363275
                                                val secondCounter = ViewBindings.findChildViewById<View>(secondSideView, 2131363275) as TextView?
                                                if (secondCounter != null) {
                                                    val secondSide = FlashcardSideBinding(secondSideView as MaterialCardView, secondTitle, secondCounter)
                                                    missingId = 2131363273
                                                    val flipView = ViewBindings.findChildViewById<View>(view, 2131363273) as EasyFlipView?
                                                    if (flipView != null) {
                                                        missingId = 2131363324
                                                        // Both FrameLayouts here are only checked for
                                                        // presence and are not stored.
                                                        if (ViewBindings.findChildViewById<View>(view, 2131363324) as FrameLayout? != null) {
                                                            missingId = 2131363913
                                                            if (ViewBindings.findChildViewById<View>(view, 2131363913) as FrameLayout? != null) {
                                                                // The inflated root must be a FrameLayout for this
                                                                // cast to succeed.
                                                                val binding = FlashcardItemBinding(view as FrameLayout, firstSide, secondSide, flipView)
                                                                return FlashcardViewHolder(this, binding)
                                                            }
                                                        }
                                                    }
                                                    // Reached when the flip view or a FrameLayout is
                                                    // missing; missingId already holds its ID.
                                                    return@l1
                                                }
                                            }
                                            // A missing title or counter on the second side is
                                            // named by secondSideMissingId.
                                            val resourceName = secondSideView.resources.getResourceName(secondSideMissingId)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                        // Reached when the second side view itself is absent, so
                                        // missingId still names it.
                                        return@l1
                                    }
                                }
                            }
                        }
                        // A missing child of the first side is named by firstSideMissingId.
                        val resourceName = firstSideView.resources.getResourceName(firstSideMissingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
                // Reached when the first side is absent or a later top-level check sent control
                // here.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> throw IllegalArgumentException("Unknown flashcards adapter kind: $kind")
        }
    }
}
