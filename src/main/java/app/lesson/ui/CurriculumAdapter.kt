/*
 * Drives the expandable curriculum list: Chapter items become ChapterViewHolder rows and Content
 * items become ContentViewHolder cards, diffed by id. At most one chapter is expanded, tracked by
 * selectedPosition; a header click toggles it and sends COLLAPSE or EXPAND payloads through
 * notifyItemChanged. The payload-aware onBindViewHolder turns these into height animations and a
 * content load, while a full bind restores the state without animation. Attach and detach keep the
 * RecyclerView reference used by the delayed scroll, and recycling stops a holder's animator and
 * coroutines.
 */
package app.lesson.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.bindings.ChapterItemBinding
import app.core.KeyedDiffCallback
import app.databinding.ContentItemBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.model.Chapter
import app.model.Content
import app.model.ContentType
import app.model.CourseItem
import app.model.OnlineContent
import app.model.VideoContent

class CurriculumAdapter(
    val listener: LessonFragment

) : ListAdapter<CourseItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * Items are keyed by their id; any CourseItem that is neither a Chapter nor a Content makes
     * the diff throw IllegalArgumentException.
     */
    companion object { val DIFF_CALLBACK = KeyedDiffCallback<CourseItem>({ item: CourseItem ->
        if (item is Chapter) item.id
        else if (item is Content) item.id
        else throw IllegalArgumentException("Invalid Course Item")
    }) }
    /**
     * Adapter position of the single expanded chapter, or NO_POSITION when none is expanded; only
     * the toggle callback changes it, and full binds compare against it.
     */
    private var selectedPosition = RecyclerView.NO_POSITION // Track selected item
    private val expandDuration = 250L
    /**
     * Main-thread scope used only to launch the delayed scroll after an expand.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val placeholderDecoration = PlaceholderAdapter(R.layout.item_expansion_placeholder, 8)
    var recyclerView: RecyclerView? = null

    /**
     * Returns 1 for Chapter and 2 for Content; the when needs no else, so these are the only kinds
     * of CourseItem, and onCreateViewHolder uses the same codes.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item) {
            is Chapter -> 1
            is Content -> 2
        }
    }



    /**
     * Kept so ScrollIntoViewTask can find the row's view; it is cleared on detach, after which the
     * scroll does nothing.
     */
    override fun onAttachedToRecyclerView(r: RecyclerView) {
        recyclerView = r
    }



    override fun onDetachedFromRecyclerView(view: RecyclerView) {
        recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> ChapterViewHolder(
                this,
                ChapterItemBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                expandDuration,
                { chapterPosition ->
                    if (chapterPosition != RecyclerView.NO_POSITION) {
                        // A click on the expanded chapter collapses it; a click on another one
                        // collapses the old row and expands the new one. For example, with row 2
                        // expanded, clicking row 5 sets selectedPosition to 5, sends COLLAPSE to
                        // row 2 and EXPAND to row 5, then schedules the scroll; clicking row 5
                        // again resets to NO_POSITION and collapses it.
                        val previous = selectedPosition
                        if (previous == chapterPosition) {
                            selectedPosition = RecyclerView.NO_POSITION
                            notifyItemChanged(chapterPosition, ExpandAction.COLLAPSE)
                        } else {
                            // selectedPosition is updated before the notifications, so any full
                            // rebind they lead to already sees the new state.
                            selectedPosition = chapterPosition
                            if (previous != RecyclerView.NO_POSITION) {
                                notifyItemChanged(previous, ExpandAction.COLLAPSE)
                            }
                            notifyItemChanged(chapterPosition, ExpandAction.EXPAND)
                            scope.launch {
                                ScrollIntoViewTask(this@CurriculumAdapter, chapterPosition)
                            }
                        }
                    }
                }
            )

            2 -> ContentViewHolder(
                this,
                ContentItemBinding.inflate(inflater, parent, false)
            )

            else -> throw IllegalArgumentException("Invalid ViewType")
        }

    }


    /**
     * Stops the row's animator and load job, then cancels only the children of the holder's scope,
     * not its SupervisorJob, so startLoading can still launch on the same scope when the holder is
     * bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ChapterViewHolder) {
            holder.animator?.cancel()
            holder.loadJob?.cancel()
            // Only the running work is stopped, the holder may be bound again later
            holder.scope.coroutineContext.cancelChildren()
        }
    }

    /**
     * The full bind sets the texts and restores the chapter's expanded or collapsed state directly
     * from selectedPosition, with no animation.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {
        val item = getItem(p)
        if (h is ChapterViewHolder) {
            item as Chapter
            h.binding.chapterTitle.text = item.title
            h.binding.chapterDescription.apply {
                // The description is hidden when null or empty.
                if (item.description.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = item.description
                }
            }


            val isExpanded = p == selectedPosition
            // Running animations and loads are stopped first, so a leftover animator cannot keep
            // rewriting the container height after this bind.
            h.cancelAnimations()
            h.binding.expandedContainer.apply { visibility = if (isExpanded) View.VISIBLE else View.GONE }
            val rotation = if (isExpanded) 180f else 0f
            h.binding.expandIcon.rotation = rotation
            if (isExpanded) {
                h.binding.expandedContainer.apply {
                    // WRAP_CONTENT replaces any fixed height left by an earlier animation; the
                    // expanded row then starts loading its contents.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                h.startLoading()


            } else {
                h.binding.expandedContainer.apply {
                    visibility = View.GONE
                }
            }

        } else if (h is ContentViewHolder) {
            item as Content
            // Set ContentItem specific data
            val context = h.binding.root.context
            val cardView = h.binding.root
            val layoutParams = cardView.layoutParams                                 // Check if the layoutParams is MarginLayoutParams (needed to change margins)
            // Margins are applied only when the card's layout params support them; otherwise the
            // card keeps its existing margins.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val margin =
                    cardView.resources.getDimensionPixelSize(R.dimen.course_lesson_page_margin)
                layoutParams.setMarginStart(margin)
                layoutParams.setMarginEnd(margin)

                // Apply changes to layout
                cardView.requestLayout()
            }
            h.binding.contentTitle.text = item.title
            // Set the type, action and detail texts based on contentType
            when (item.contentType) {
                ContentType.VIDEO -> {
                    // Video type specific processing
                    h.binding.typeButton.icon =
                        h.binding.root.context.getDrawable(R.drawable.play_circle_24dp_000000_fill0_wght400_grad0_opsz24)
                    h.binding.typeButton.text = h.binding.root.context.getString(R.string.video)
                    h.binding.actionButton.text = context.getString(R.string.start)
                    // The duration is divided by 60 for the minutes label; if details is not a
                    // VideoContent, timeVal is null and the label begins with null.
                    val timeVal = (item.details as? VideoContent)?.let { it.duration / 60 }
                    h.binding.durationButton.text = "$timeVal ${context.getString(R.string.minutes)}" // Video duration in minutes
                }

                ContentType.ONLINE -> {
                    // Lecture type specific processing
                    h.binding.typeButton.icon =
                        h.binding.root.context.getDrawable(R.drawable.mic_24dp_000000_fill0_wght400_grad0_opsz24)
                    h.binding.typeButton.text = h.binding.root.context.getString(R.string.lecture)
                    h.binding.actionButton.text = context.getString(R.string.listen)
                    // Online durations are shown without conversion.
                    val time = (item.details as? OnlineContent)?.duration
                    h.binding.durationButton.text = "$time ${context.getString(R.string.minutes)}"
                }

                ContentType.EXAM -> {
                    // Quiz type specific processing
                    h.binding.typeButton.icon =
                        h.binding.root.context.getDrawable(R.drawable.quiz_24dp_000000_fill0_wght400_grad0_opsz32)
                    h.binding.typeButton.text = h.binding.root.context.getString(R.string.quiz)
                    h.binding.actionButton.text = context.getString(R.string.start)
                    // Exams show the quiz label instead of a time.
                    h.binding.durationButton.text = context.getString(R.string.quiz)
                }

                ContentType.TEXT -> {
                    h.binding.typeButton.icon =
                        h.binding.root.context.getDrawable(R.drawable.docs_24dp_000000_fill0_wght400_grad0_opsz24)
                    h.binding.typeButton.text = h.binding.root.context.getString(R.string.file)
                    h.binding.actionButton.text = context.getString(R.string.start)

                    h.binding.durationButton.text =
                        h.binding.root.context.getString(R.string.file)
                }

                else -> {}
            }

            // Both branches set the action button visibility, both strokes and the icon tint, so a
            // recycled card never keeps the other state; INVISIBLE keeps the button's space in the
            // layout.
            if (item.isWatched) {
                h.binding.actionButton.visibility = View.INVISIBLE
                h.binding.durationButton.setStrokeColorResource(R.color.admin_primary)
                h.binding.typeButton.setStrokeColorResource(R.color.admin_primary)
                h.binding.typeButton.setIconTintResource(R.color.admin_primary)
            } else {
                h.binding.actionButton.visibility = View.VISIBLE
                h.binding.durationButton.setStrokeColorResource(R.color.muted_green)
                h.binding.typeButton.setStrokeColorResource(R.color.muted_green)
                h.binding.typeButton.setIconTintResource(R.color.muted_green)
            }

        }
    }
    /**
     * Handles EXPAND and COLLAPSE payloads for chapter rows; when several payloads were merged
     * before binding, only the last counts, so COLLAPSE followed by EXPAND results in an expand.
     * Other payloads, empty payloads and content rows fall back to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {

        if (holder is ChapterViewHolder && payloads.isNotEmpty()) {
            when (payloads.last()) {
                ExpandAction.EXPAND -> {
                    holder.cancelAnimations()
                    // The target height is measured off-screen: the loading layout plus four
                    // placeholder rows, at the full screen width and unlimited height. For
                    // example, a 48px loading layout and 72px placeholders give 48 + 4 × 72 =
                    // 336px.
                    val screenWidth = holder.binding.root.context.resources.displayMetrics.widthPixels
                    val childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                        screenWidth,
                        View.MeasureSpec.EXACTLY
                    )
                    val placeholderHeightSpec =
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    val inflater = LayoutInflater.from(holder.binding.root.context)
                    val view: View =
                        inflater.inflate(R.layout.content_loading_expansion, holder.binding.root, false)

                    val original: View =
                        inflater.inflate(R.layout.item_expansion_placeholder, holder.binding.root, false)

                    view.measure(childWidthSpec, placeholderHeightSpec)
                    original.measure(childWidthSpec, placeholderHeightSpec)
                    // Loading header plus four placeholder rows
                    val heightMeasured = view.measuredHeight + (4 * original.measuredHeight)

                    // With a measured height of zero nothing changes: the icon does not rotate,
                    // the container stays as bound and no load starts.
                    if (heightMeasured == 0) {
                        // View is not visible or has no height
                    } else {
                        holder.binding.expandIcon.animate()
                            .rotation(180f)
                            .setDuration(holder.animationDuration)
                            .start()
                        holder.binding.expandedContainer.visibility = View.VISIBLE
                        // The container starts at zero height and grows from there.
                        holder.binding.expandedContainer.layoutParams.height = 0

                        val animator =
                            ValueAnimator.ofInt(0, heightMeasured).apply {
                                duration = holder.animationDuration
                                addUpdateListener { animation ->
                                    val newHeight = animation.animatedValue as Int
                                    holder.binding.expandedContainer.layoutParams.height = newHeight
                                    holder.binding.expandedContainer.requestLayout()
                                }
                                addListener(object : AnimatorListenerAdapter() {
                                    // At the end the height returns to WRAP_CONTENT, so the loaded
                                    // content rather than the placeholder estimate decides the
                                    // final size. Android also calls onAnimationEnd after a
                                    // cancel, so a cancelled expand ends the same way.
                                    override fun onAnimationEnd(animation: Animator) {
                                        holder.binding.expandedContainer.layoutParams.height =
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        holder.binding.expandedContainer.requestLayout()
                                    }
                                })
                            }
                        animator.start()
                        // Stored so cancelAnimations and onViewRecycled can stop it; loading
                        // begins while the container is still growing.
                        holder.animator = animator
                        holder.startLoading()
                    }

                }

                ExpandAction.COLLAPSE -> {
                    holder.cancelAnimations()
                    holder.binding.expandIcon.animate()
                        .rotation(0f)
                        .setDuration(holder.animationDuration)
                        .start()
                    // Collapse animates from the current laid-out height; a zero height is simply
                    // hidden without animation.
                    val height = holder.binding.expandedContainer.height
                    if (height == 0) {
                        holder.binding.expandedContainer.visibility = View.GONE
                    } else {
                        val animator = ValueAnimator.ofInt(height, 0).apply {
                            duration = holder.animationDuration
                            addUpdateListener { animation ->
                                holder.binding.expandedContainer.layoutParams.height = animation.animatedValue as Int
                                holder.binding.expandedContainer.requestLayout()
                            }
                        }
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            // Android calls onAnimationEnd after a cancel as well, so an
                            // interrupted collapse still leaves the container GONE.
                            override fun onAnimationEnd(animation: Animator) {
                                holder.binding.expandedContainer.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        animator.start()
                        holder.animator = animator
                    }
                }

                else -> onBindViewHolder(holder, position)
            }

        }else {
            // Rows without payloads get the full bind.
            onBindViewHolder(holder, position)
        }
    }

}
