/*
 * Fills one shared row layout for four kinds of course-management item. isManagementRow lets the
 * adapter pick this row type, createManagementRow inflates it, and bindManagementRow sets the
 * title, summary, delete button and click targets by item class. A tap passes the item, or an edit
 * or delete action carrying the row's position, to the adapter's listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.itembinding.ChapterItemBinding
import app.model.AccessPlan
import app.model.AccessTarget
import app.model.CourseDeviceActivation
import app.model.CourseUser
import app.model.Instructor
import handlers.ActionHandler
import net.ralterex.medad.R

/**
 * The course-management rows of [MixedListAdapter] (one layout, item_access_plan: a title, a
 * summary and a delete button): a course member (tap: its details), an access plan (tap: its
 * form), an instructor of the course info screen (tap: edit; delete button: delete), and a device
 * a member activated (delete button: remove the activation). Taps go to the adapter's click
 * listener: the item itself, or for instructors an [ActionHandler].
 */
class ManagementRowHolder(val binding: ChapterItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Whether [item] is one of the course-management rows. */
fun isManagementRow(item: Any): Boolean =
    item is CourseUser || item is AccessPlan || item is Instructor || item is CourseDeviceActivation

fun createManagementRow(parent: ViewGroup): ManagementRowHolder =
    ManagementRowHolder(ChapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

@Suppress("UNCHECKED_CAST")
fun bindManagementRow(adapter: MixedListAdapter, holder: ManagementRowHolder, item: Any, position: Int) {
    val binding = holder.binding
    val context = binding.root.context
    // A listener that is not a one-argument function casts to null, and then every tap in these
    // rows does nothing.
    val listener = adapter.itemClickListener as? (Any?) -> Any?
    binding.menuButton.visibility = View.GONE
    binding.menuButton.setOnClickListener(null)
    when (item) {
        is CourseUser -> {
            binding.title.text = "${item.user.firstName} ${item.user.lastName}"
            val status = when (item.status) {
                AccessTarget.ACTIVE -> context.getString(R.string.active)
                AccessTarget.EXPIRED -> context.getString(R.string.finished)
                else -> ""
            }
            // Blank parts are dropped before joining: an active member shows "+", country code and
            // number, then " · " and the active text, while any other status leaves only the
            // phone.
            binding.summary.text = listOf("+" + item.user.phoneCountryCode + item.user.phoneNumber, status)
                .filter { it.isNotBlank() }.joinToString(" · ")
            binding.root.setOnClickListener { listener?.invoke(item) }
        }
        is AccessPlan -> {
            binding.title.text = item.title
            // A null device limit is dropped: 30 days and no limit show "30", and with a limit of
            // 3 they show "30 · 3".
            binding.summary.text = listOfNotNull("${item.durationDays}", item.maxTotalDevices?.toString())
                .joinToString(" · ")
            binding.root.setOnClickListener { listener?.invoke(item) }
        }
        is Instructor -> {
            binding.title.text = item.name
            binding.summary.text = item.headline.orEmpty()
            binding.menuButton.visibility = View.VISIBLE
            // bindingAdapterPosition is read at tap time, not at bind time, so the action carries
            // the row's current position.
            binding.menuButton.setOnClickListener { listener?.invoke(ActionHandler.DeleteItem(item, holder.bindingAdapterPosition)) }
            binding.root.setOnClickListener { listener?.invoke(ActionHandler.EditItem(item, holder.bindingAdapterPosition)) }
        }
        is CourseDeviceActivation -> {
            binding.title.text = item.device.name
            binding.summary.text = listOfNotNull(item.device.platform.toString(), item.activatedAt).joinToString(" · ")
            binding.menuButton.visibility = View.VISIBLE
            binding.menuButton.setOnClickListener { listener?.invoke(item) }
            // The root's tap is cleared so a holder reused from another row kind does not keep its
            // old listener.
            binding.root.setOnClickListener(null)
        }
    }
}
