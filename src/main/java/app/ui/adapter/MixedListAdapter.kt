/*
 * Shows a mixed list in one RecyclerView, choosing a row type from each item's class.
 * getItemViewType maps the class to a number, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it: three kinds go to bind functions elsewhere, and lesson cards are
 * filled here. The diff key is a CourseItem's id, or the item itself for any other class.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.KeyedDiffCallback
import app.course.content.LessonCardViewHolder
import app.databinding.ContentItemBinding
import app.lesson.ui.LessonFragment
import app.model.Content
import app.model.ContentType
import app.model.CourseItem
import net.ralterex.medad.R

/**
 * The list adapter the screens share for their rows, one row type per item class; a screen's
 * click listener comes in [itemClickListener], its row state (e.g. the expanded ids) in
 * [dependency]. Row types written: the contents of an opened lessons-tab chapter (Content), the
 * wallet's transactions (WalletTransaction), the other signed-in devices (TokenInfo) and the
 * course-management rows (ManagementRows.kt).
 */
open class MixedListAdapter(@JvmField val itemClickListener: Any?) :
    ListAdapter<Any, RecyclerView.ViewHolder>(KeyedDiffCallback<Any> { (it as? CourseItem)?.id ?: it }) {

    // kind is accepted and ignored, so these overloads act the same as the one-argument
    // constructor.
    constructor(itemClickListener: Any?, kind: Int) : this(itemClickListener)

    constructor(itemClickListener: Any?, kind: Char) : this(itemClickListener)

    // Lets Kotlin callers pass a lambda, which is stored as the same untyped listener.
    constructor(onItem: (Any?) -> Unit) : this(onItem as Any?)

    @JvmField
    var dependency: Any? = mutableSetOf<Any?>()

    // Made public so holders and bind functions outside the adapter can read items by position.
    public override fun getItem(position: Int): Any = super.getItem(position)

    // These numbers must match the cases in onCreateViewHolder; an item of any other class throws
    // during layout, and the message names its class.
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is Content -> 1
        is app.model.WalletTransaction -> 2
        is app.model.TokenInfo -> 3
        else -> if (isManagementRow(item)) 4 else throw IllegalArgumentException("No row type for " + item.javaClass.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> LessonCardViewHolder(this, ContentItemBinding.inflate(inflater, parent, false))
            2 -> app.wallet.TransactionViewHolder(this, app.wallet.TransactionItemBinding.inflate(inflater, parent, false))
            3 -> app.profile.ActionViewHolder(this, app.binding.ListItemBinding.inflateDevice(inflater, parent))
            4 -> createManagementRow(parent)
            else -> throw IllegalArgumentException("Invalid ViewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The course-management rows: members, access plans, instructors, member devices.
        if (holder is ManagementRowHolder) bindManagementRow(this, holder, getItem(position), position)
        // The wallet's transaction rows and the other signed-in devices' rows.
        if (holder is app.wallet.TransactionViewHolder) app.wallet.bindTransaction(this, holder, getItem(position) as app.model.WalletTransaction)
        if (holder is app.profile.ActionViewHolder) app.profile.bindDevice(holder, getItem(position) as app.model.TokenInfo)
        if (holder is LessonCardViewHolder) {
            val item = getItem(position) as Content
            val binding = holder.itemBinding
            val context = binding.root.context
            binding.contentTitle.text = item.title
            binding.typeButton.text = context.getString(
                when (item.contentType) {
                    ContentType.VIDEO -> R.string.video
                    ContentType.ONLINE -> R.string.lecture
                    ContentType.EXAM -> R.string.quiz
                    else -> R.string.file
                }
            )
            // Hidden on every bind, so no card in this list shows a duration.
            binding.durationButton.visibility = android.view.View.GONE
            // Only an online item reads as listen; every other type, exam and file included, reads
            // as start.
            binding.actionButton.text = context.getString(if (item.contentType == ContentType.ONLINE) R.string.listen else R.string.start)
            binding.actionButton.setOnClickListener {
                // Taps act only when the listener is a LessonFragment: online opens the access
                // sheet, video opens the lesson, and an exam or file tap does nothing.
                val fragment = itemClickListener as? LessonFragment
                if (fragment != null && item.contentType == ContentType.ONLINE) fragment.showAccessSheet(item)
                // A video opens its lesson screen, as the course card's resume does.
                if (fragment != null && item.contentType == ContentType.VIDEO) fragment.openLesson(item)
            }
        }
    }
}
