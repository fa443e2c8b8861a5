/*
 * Shows a course curriculum in a RecyclerView with three row kinds: chapters, content items, and
 * content items that carry an upload job. New lists enter through submitList, which passes them to
 * an AsyncListDiffer that diffs in the background and reports changes to this adapter. Item count,
 * view types, binding and moveItem all read the public items list. While deferUpdates is set,
 * submitList keeps only the newest list in pendingItems, and resumeUpdates applies it and rebinds
 * every row. Each bind fills text and visibility from enum ordinals and reattaches click and touch
 * listeners bound to the current item and holder.
 */
package app.contentmanagement

import app.model.Chapter
import app.model.Content
import app.model.CourseItem
import app.model.UploadJob
import app.contentmanagement.CurriculumActionClickListener as ActionClickListener
import app.result.UploadStatus
import app.views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.util.Collections
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView

/**
 * The three upload callbacks are given to every UploadViewHolder at creation. onBindViewHolder
 * wraps them in lambdas and attaches them to the pause, resume and cancel views, and each holder
 * also keeps this adapter for its listeners.
 */
class CurriculumAdapter(
        @JvmField val selectionListener: ViewHolderSelectionListener,
        val onChapterClick: (Chapter) -> Unit,
        val onContentClick: (app.model.CourseItem) -> Unit,
        val onPauseUpload: (UploadJob) -> Unit,
        val onResumeUpload: (UploadJob) -> Unit,
        val onCancelUpload: (UploadJob) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for item count, view types, binding and moveItem. submitList compares each
     * incoming list against it by element equality.
     */
    var items = ArrayList<CourseItem>()
    /**
     * While true, submitList only stores the list it gets; resumeUpdates clears this flag and
     * applies the stored list.
     */
    var deferUpdates = false
    /**
     * Holds only the last list submitted while updates are deferred; each later submission
     * overwrites the earlier one.
     */
    private var pendingItems: List<CourseItem>? = null

    /**
     * Diffs each submitted list against its own current list with ContentsDiffCallback on a
     * background thread, then forwards insert, remove, move and change events to this adapter
     * through the update callback.
     */
    private val differ: AsyncListDiffer<CourseItem> = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig
            .Builder(ContentsDiffCallback())
            .build()
    )

    init {
        // The listener is called with the previous and the new list each time the differ commits a
        // diff result.
        differ.addListListener(ItemsListListener(this))
    }

    override fun getItemCount(): Int = items.size

    /**
     * 0 is a chapter, 1 a content item without an upload job and 2 a content item with one.
     * onCreateViewHolder and onBindViewHolder depend on these same numbers, so all three must
     * change together.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is Chapter -> 0
            is Content -> {
                if (item.uploadJob != null) return 2
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val curriculum = items[position]
        // The holder type follows the view type, so the cast below holds: a ContentsViewHolder is
        // only created for type 0, and type 0 is only returned for a Chapter.
        if (holder is ContentsViewHolder) {
            curriculum as Chapter
            val uBinding = holder.binding
            (uBinding.titleLabel as TextView).text = curriculum.title
            (uBinding.subtitle as TextView).apply {
                // A null or empty description collapses the subtitle with GONE instead of leaving
                // a blank line; visibility is set in both branches so a recycled row never keeps
                // its old state.
                if (!curriculum.description.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = curriculum.description
                } else {
                    visibility = View.GONE
                }
            }
            (uBinding.inputField as TextView).text = "${position + 1}"
            (uBinding.container as TextView).text = buildString {
                // The count text is the chapter's item count, a space and a localized suffix; for
                // example, itemsCount 5 gives "5 " followed by the suffix string.
                val chipContext = uBinding.card.context
                val contentCountSuffix = chipContext.getString(2132018382)
                append("${curriculum.itemsCount} $contentCountSuffix")
            }
            uBinding.card.apply {
                // Listeners are reattached on every bind because each one captures the item bound
                // now; a recycled holder would otherwise act on its previous item.
                setOnClickListener(ContentItemClickListener(holder.adapter, curriculum, 0))
            }
            uBinding.imageOne.apply {
                setOnClickListener(ContentItemClickListener(holder.adapter, curriculum, 1))
            }
            // This row passes 0 to ChapterItemTouchListener, the content row passes 1 and the
            // upload row passes 2, each together with its holder.
            uBinding.imageThree.setOnTouchListener(ChapterItemTouchListener(holder.adapter, holder, 0))
        } else if (holder is ContentCardViewHolder) {
            // Types 1 and 2 are only returned for Content, so this cast holds for both card and
            // upload holders.
            curriculum as Content
            val uBinding = holder.binding
            val chipContext = uBinding.card.context
            (uBinding.inputField as TextView).text = curriculum.title

            // Every branch below assigns all five of these, so each one is definitely assigned
            // before it is read.
            var chipTxtRes: Int?
            var chipColorRes: Int?
            var chipTxtColorRes: Int?
            var chipCheckEnabled: Boolean
            var chipVisibility: Boolean
            // Branches follow the declaration order of the content status enum
            when (curriculum.status.ordinal) {
                // Ordinals 0, 5 and 6 show the action icon with no chip, 1 and 2 show only the
                // chip, and 3 and 4 show both. Any other ordinal throws.
                0, 5, 6 -> {
                    chipCheckEnabled = true
                    chipVisibility = false
                    chipTxtRes = null
                    chipColorRes = null
                    chipTxtColorRes = null
                }
                1 -> {
                    chipCheckEnabled = false
                    chipVisibility = true
                    chipTxtRes = 2132017808
                    chipColorRes = 2131100623
                    chipTxtColorRes = 2131100624
                }
                2 -> {
                    chipCheckEnabled = false
                    chipVisibility = true
                    chipTxtRes = 2132017807
                    chipColorRes = 2131100621
                    chipTxtColorRes = 2131100622
                }
                3 -> {
                    chipCheckEnabled = true
                    chipVisibility = true
                    chipTxtRes = 2132017806
                    chipColorRes = 2131100629
                    chipTxtColorRes = 2131100630
                }
                4 -> {
                    chipCheckEnabled = true
                    chipVisibility = true
                    chipTxtRes = 2132017805
                    chipColorRes = 2131100625
                    chipTxtColorRes = 2131100626
                }
                else -> throw NoWhenBranchMatchedException()
            }
            uBinding.imageOne.visibility = if (chipCheckEnabled) View.VISIBLE else View.GONE
            (uBinding.imageThree as Chip).apply {
                visibility = if (chipVisibility) View.VISIBLE else View.GONE
                // The chip's text and colors are changed only when it is shown, so a hidden chip
                // keeps whatever an earlier bind set.
                if (chipVisibility && chipTxtRes != null && chipColorRes != null && chipTxtColorRes != null) {
                    text = chipContext.getString(chipTxtRes)
                    setChipBackgroundColorResource(chipColorRes)
                    setTextColor(chipContext.getColor(chipTxtColorRes))
                }
            }
            (uBinding.container as TextView).text = "${position + 1}"

            // Branches follow the declaration order of the content type enum
            (uBinding.titleLabel as TextView).text = when (curriculum.contentType.ordinal) {
                // Each of the four type ordinals picks its own label string; any other ordinal
                // throws.
                0 -> chipContext.getString(2132018154)
                1 -> chipContext.getString(2132018163)
                2 -> chipContext.getString(2132018485)
                3 -> chipContext.getString(2132018515)
                else -> throw NoWhenBranchMatchedException()
            }

            // ActionClickListener gets code 14 plus the adapter and this item. The upload row
            // passes codes 11 to 13 together with callbacks instead.
            uBinding.imageOne.setOnClickListener(
                ActionClickListener(
                    14,
                    holder.adapter,
                    curriculum
                )
            )
            // In this row the subtitle slot holds the ImageView found in onCreateViewHolder, so
            // touches on that view go to ChapterItemTouchListener with 1.
            uBinding.subtitle.setOnTouchListener(ChapterItemTouchListener(holder.adapter, holder, 1))
        } else if (holder is UploadViewHolder) {
            curriculum as Content
            // These wrappers call the holder's callbacks, which are the adapter's constructor
            // callbacks passed in when the holder was created.
            val pauseAction: (UploadJob) -> Unit = { holder.onPauseUpload(it) }
            val resumeAction: (UploadJob) -> Unit = { holder.onResumeUpload(it) }
            val cancelAction: (UploadJob) -> Unit = { holder.onCancelUpload(it) }
            val adapter = holder.adapter
            val uBinding = holder.binding

            val uploadJob = curriculum.uploadJob
            // The card is shown only while the item has an upload job.
            uBinding.card.isVisible = uploadJob != null

            if (uploadJob != null) {
                // The displayed file is the first one with status UPLOADING, else the last file.
                // For example, [done, uploading, pending] picks the second and [done, done] picks
                // the last. With no files, the job title is shown instead.
                var uploadFile = uploadJob.files.firstOrNull { it.status == UploadStatus.UPLOADING }
                if (uploadFile == null)
                    uploadFile = uploadJob.files.lastOrNull()

                // The same percentage drives both the bar and the label; for example, 42 shows
                // "42%".
                val totalProgress = uploadJob.progressPercent()
                (uBinding.progress as LinearProgressIndicator).apply {
                    progress = totalProgress
                }
                (uBinding.divider as TextView).text = "$totalProgress%"
                uBinding.titleLabel.text = uploadFile?.fileName ?: uploadJob.title
                uBinding.apply {
                    // Branches follow the declaration order of the upload job status enum
                    when (uploadJob.status.ordinal) {
                        // Status 0 shows only the ProgressBar in container, 1 only the pause view
                        // and 2 only the resume view. Any other status hides all three, and the
                        // cancel view's visibility is not touched here.
                        0 -> {
                            imageThree.visibility = View.GONE
                            imageOne.visibility = View.GONE
                            container.visibility = View.VISIBLE
                        }
                        1 -> {
                            imageThree.visibility = View.VISIBLE
                            imageOne.visibility = View.GONE
                            container.visibility = View.GONE
                        }
                        2 -> {
                            imageThree.visibility = View.GONE
                            imageOne.visibility = View.VISIBLE
                            container.visibility = View.GONE
                        }
                        else -> {
                            imageThree.visibility = View.GONE
                            imageOne.visibility = View.GONE
                            container.visibility = View.GONE
                        }
                    }

                    // Codes 11, 12 and 13 pair with the pause, resume and cancel wrappers. These
                    // listeners are set only when a job exists.
                    imageThree.setOnClickListener(ActionClickListener(11, pauseAction, uploadJob))
                    imageOne.setOnClickListener(ActionClickListener(12, resumeAction, uploadJob))
                    imageTwo.setOnClickListener(ActionClickListener(13, cancelAction, uploadJob))
                }
            }

            (uBinding.subtitle as TextView).text = curriculum.title
            uBinding.inputField.text = "${position + 1}"
            // Drag touches on this row go to ChapterItemTouchListener with 2 and this holder.
            uBinding.dragHandle.setOnTouchListener(ChapterItemTouchListener(adapter, holder, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type inflates its own layout with attachToRoot false, because RecyclerView
        // adds the row to the parent itself.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            0 -> {
                val view = layoutInflater.inflate(2131558785, parent, false)
                // Every child is required: requireChild throws with the resource name if one is
                // missing, so a layout mismatch fails here at creation rather than at bind.
                val subtitle = requireChild(view, 2131363119) as TextView
                val container = requireChild(view, 2131363120) as TextView
                val imageThree = requireChild(view, 2131363121) as ImageView
                val inputField = requireChild(view, 2131363122) as TextView
                val titleLabel = requireChild(view, 2131363124) as TextView
                val imageOne = requireChild(view, 2131363664) as ImageView
                ContentsViewHolder(
                    this,
                    SimpleItemBinding(view as MaterialCardView, subtitle, container, imageThree,
                        inputField, titleLabel, imageOne, 6))
            }
            1 -> {
                val view = layoutInflater.inflate(2131558786, parent, false)
                // This uses the same binding class as type 0, but here the subtitle slot is an
                // ImageView and imageThree is a Chip, matching the casts in onBindViewHolder.
                val subtitle = requireChild(view, 2131363121) as ImageView
                val container = requireChild(view, 2131363122) as TextView
                val imageThree = requireChild(view, 2131363123) as Chip
                val inputField = requireChild(view, 2131363124) as TextView
                val titleLabel = requireChild(view, 2131363125) as TextView
                val imageOne = requireChild(view, 2131363664) as ImageView
                ContentCardViewHolder(
                    this,
                    SimpleItemBinding(view as MaterialCardView, subtitle, container, imageThree,
                        inputField, titleLabel, imageOne, 7))
            }
            2 -> {
                val view = layoutInflater.inflate(2131558788, parent, false)
                val imageTwo = requireChild(view, 2131362253) as ImageView
                val imageThree = requireChild(view, 2131362260) as ImageView
                val imageOne = requireChild(view, 2131362262) as ImageView
                val titleLabel = requireChild(view, 2131362840) as TextView
                val dragHandle = requireChild(view, 2131363121) as ImageView
                val inputField = requireChild(view, 2131363122) as TextView
                val subtitle = requireChild(view, 2131363124) as TextView
                val container = requireChild(view, 2131363377) as ProgressBar
                val divider = requireChild(view, 2131363850) as TextView
                // The result is discarded, but the lookup still throws if this view is missing.
                requireChild(view, 2131364334) as FrameLayout
                val progress = requireChild(view, 2131364335) as LinearProgressIndicator
                UploadViewHolder(
                    this,
                    StateBinding(view as MaterialCardView, imageTwo, imageThree, imageOne, titleLabel,
                        dragHandle, inputField, subtitle, container, divider, progress),
                    onPauseUpload, onResumeUpload, onCancelUpload)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Looks up a child by id through ViewLookup and turns a null result into a
     * NullPointerException that names the missing resource.
     */
    private fun requireChild(view: View, id: Int): View =
        ViewLookup.findChildView(id, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Moves the item at from to position to by swapping neighbours one step at a time, so each
     * item in between shifts by one. For example, from 1 to 3 swaps (1,2) then (2,3), and from 3
     * to 1 swaps (3,2) then (2,1). When from equals to, nothing is swapped.
     */
    fun moveItem(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(items, i, i + 1)
            }
        } else if (to + 1 <= from) {
            for (i in from downTo to + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        // This only announces the move; rows keep their old number text until they are rebound,
        // which resumeUpdates does.
        notifyItemMoved(from, to)
    }

    /**
     * deferUpdates is cleared first so that the submitList call below applies the pending list
     * instead of storing it again.
     */
    fun resumeUpdates() {
        deferUpdates = false
        pendingItems?.let {
            submitList(it)
            pendingItems = null
        }
        // Rebinds every row so the position-based numbers and listeners match the current order.
        notifyItemRangeChanged(0, items.size)
    }

    fun submitList(list: List<CourseItem>) {
        if (deferUpdates) {
            pendingItems = list
            return
        }
        // ArrayList equality compares elements in order, so a list with identical contents skips
        // the diff.
        if (list == items) return
        // With a null commit callback, nothing runs after the diff is applied.
        differ.submitList(list, null)
    }
}
