/*
 * Backs three RecyclerView lists with one ListAdapter, switched by a Kind fixed at construction:
 * subscription plans to pick from, recorded room sessions, and room event cards. Both handler
 * slots are untyped and are cast back per kind in onCreateViewHolder and the bind helpers, while
 * in the plan list secondHandler holds the selected plan id. For events, getItemViewType picks one
 * of two card layouts from the user's role, and onCreateViewHolder builds each holder by looking
 * up every child view by id. onBindViewHolder sends each row to a per-kind bind helper, which
 * casts the item to Room, RoomSession or SubscriptionPlan, so the submitted list must match the
 * kind.
 */
package app.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.ui.callbacks.CaseDispatcher
import app.common.ItemKeySelector as UiCallbackSwitch
import app.common.AppUtils
import app.common.ViewUtils
import app.core.KeyedDiffCallback
import app.databinding.AdapterDownloadCardBinding
import androidx.viewbinding.ViewBindings
import app.download.LottieCardBinding
import app.format.DateStyle
import app.model.MediaType
import app.model.ParticipantRole
import app.model.RoomSession
import app.model.RoomStatus
import app.model.Room
import app.model.SubscriptionPlan
import androidx.recyclerview.widget.ListAdapter
import app.parcel.creators.BaseViewHolder
import app.rooms.ui.DownloadCardViewHolder
import app.rooms.ui.RoomDetailsHandler
import app.rooms.ui.SessionFilterClickListener
import app.rooms.ui2.LiveEventViewHolder
import app.rooms.ui2.ReplayEventViewHolder
import app.status.RoomStatusHelper
import app.time.DurationFormat
import app.ui.status.StatusStyle
import app.util.UiHelpers
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * One adapter for three lists, chosen by [kind]: plan selection, session cards and event cards.
 */
class OfferAdapter private constructor(
    private val kind: Kind,
    val handler: Any,
    var secondHandler: Any?,
    diff: KeyedDiffCallback<Any>
) : ListAdapter<Any, BaseViewHolder>(diff) {

    /** Plan selection; [secondHandler] holds the id of the selected plan. */
    constructor(handler: CaseDispatcher) :
        this(Kind.SELECTION, handler, null, KeyedDiffCallback(UiCallbackSwitch(0)))

    /**
     * Event cards (rooms). Both listeners are passed to each event holder: the first gets row
     * taps, the second the more button.
     */
    constructor(handler: (Room) -> Unit, secondHandler: (Room) -> Unit) :
        this(Kind.EVENTS, handler, secondHandler, KeyedDiffCallback(UiCallbackSwitch(23)))

    /**
     * Session cards: both handlers are cast back to RoomDetailsHandler and handed to each
     * DownloadCardViewHolder.
     */
    constructor(handler: RoomDetailsHandler, secondHandler: RoomDetailsHandler) :
        this(Kind.DOWNLOADS, handler, secondHandler, KeyedDiffCallback(UiCallbackSwitch(18)))

    /**
     * Private and fixed per instance, so each when over it below covers all three values and needs
     * no else branch.
     */
    private enum class Kind { SELECTION, DOWNLOADS, EVENTS }

    /** The id of the selected plan (SELECTION kind); it is kept in [secondHandler]. */
    var selectedId: Int?
        get() = secondHandler as Int?
        set(value) {
            // Only meaningful for SELECTION; in the other kinds this slot holds the second
            // listener, which onCreateViewHolder casts back to a listener type.
            secondHandler = value
        }

    /** Selects the plan at [index]: the rows are bound again and the handler gets the plan. */
    fun selectItem(index: Int) {
        // Works only in SELECTION mode with a SubscriptionPlan at that index; any other item type
        // throws ClassCastException.
        val plan = getItem(index) as SubscriptionPlan
        selectedId = plan.id
        // Every row is rebound, so bindSelection compares each plan id with the new selectedId and
        // the row selected before is unchecked.
        notifyDataSetChanged()
        // The cast succeeds at runtime only if the handler object is a one-argument Kotlin
        // function; its generic types are not checked.
        @Suppress("UNCHECKED_CAST")
        (handler as (Any?) -> Any?).invoke(plan)
    }

    /**
     * Example: a Room whose currentUserRole is OPERATOR gives view type 1, and any other role
     * gives 0.
     */
    override fun getItemViewType(position: Int): Int = when (kind) {
        // Events the user owns or operates use their own card layout.
        Kind.EVENTS -> {
            // In EVENTS mode every item must be a Room, or this cast throws.
            val item = getItem(position) as Room
            if (item.currentUserRole == ParticipantRole.OWNER ||
                item.currentUserRole == ParticipantRole.OPERATOR
            ) 1 else 0
        }
        // The default implementation gives one view type for every position, so these lists use a
        // single holder class.
        Kind.SELECTION, Kind.DOWNLOADS -> super.getItemViewType(position)
    }

    /**
     * viewType is only used in EVENTS mode; the other kinds ignore it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (kind) {
            Kind.SELECTION -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.item_offer_simple, parent, false)
                // Each lookup sets missingId before it runs, so the exception below names the
                // first view that is absent, in the order checked here.
                var missingId = R.id.downloadButton
                val downloadButton = ViewBindings.findChildViewById<View>(root, R.id.downloadButton) as MaterialButton?
                if (downloadButton != null) {
                    missingId = R.id.openButton
                    val openButton = ViewBindings.findChildViewById<View>(root, R.id.openButton) as MaterialButton?
                    if (openButton != null) {
                        missingId = R.id.selectRadio
                        val selectRadio = ViewBindings.findChildViewById<View>(root, R.id.selectRadio) as MaterialRadioButton?
                        if (selectRadio != null) {
                            missingId = R.id.titleText
                            val titleText = ViewBindings.findChildViewById<View>(root, R.id.titleText) as TextView?
                            if (titleText != null) {
                                missingId = R.id.durationText
                                val durationText = ViewBindings.findChildViewById<View>(root, R.id.durationText) as TextView?
                                if (durationText != null) {
                                    missingId = R.id.offerTypeText
                                    val offerTypeText = ViewBindings.findChildViewById<View>(root, R.id.offerTypeText) as TextView?
                                    if (offerTypeText != null) {
                                        // The layout's root must itself be a MaterialCardView, or
                                        // this cast throws.
                                        return SimpleItemViewHolder(this, SimpleItemBinding(
                                            root as MaterialCardView,
                                            downloadButton,
                                            openButton,
                                            selectRadio,
                                            titleText,
                                            durationText,
                                            offerTypeText
                                        ))
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            Kind.DOWNLOADS -> {
                val binding = AdapterDownloadCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent)
                // Both casts assume the DOWNLOADS constructor was used; a null secondHandler would
                // fail here.
                DownloadCardViewHolder(binding,
                    handler as RoomDetailsHandler, secondHandler as RoomDetailsHandler)
            }
            Kind.EVENTS -> {
                @Suppress("UNCHECKED_CAST")
                val first = handler as (Room) -> Unit
                @Suppress("UNCHECKED_CAST")
                val second = secondHandler as (Room) -> Unit
                // View type 1 (owner or operator) gets ReplayEventViewHolder on item_event with
                // variant 0, and view type 0 gets LiveEventViewHolder on item_event_view with
                // variant 1.
                if (viewType != 0) {
                    if (viewType != 1) {
                        // Reached only if a view type other than 0 or 1 arrives, which
                        // getItemViewType never produces in EVENTS mode.
                        throw IllegalArgumentException("Invalid view type")
                    }
                    ReplayEventViewHolder(inflateEventCard(parent, R.layout.item_event, 0), first, second)
                } else {
                    LiveEventViewHolder(inflateEventCard(parent, R.layout.item_event_view, 1), first, second)
                }
            }
        }
    }

    /** Inflates an event card layout and binds its views; [variant] tells the two layouts apart. */
    private fun inflateEventCard(parent: ViewGroup, layout: Int, variant: Int): LottieCardBinding {
        val root = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // Uses the same scheme as the plan rows: missingId is updated before each lookup, so the
        // error reports the first absent id.
        var missingId = R.id.eventStatusCard
        val statusCard = ViewBindings.findChildViewById<View>(root, R.id.eventStatusCard) as MaterialCardView?
        if (statusCard != null) {
            missingId = R.id.eventDateText
            val dateText = ViewBindings.findChildViewById<View>(root, R.id.eventDateText) as TextView?
            if (dateText != null) {
                missingId = R.id.eventDateIcon
                // The date icon must exist in the layout, but it is only checked and is not kept
                // in the binding.
                if ((ViewBindings.findChildViewById<View>(root, R.id.eventDateIcon) as ImageView?) != null) {
                    missingId = R.id.eventStatusText
                    val statusText = ViewBindings.findChildViewById<View>(root, R.id.eventStatusText) as TextView?
                    if (statusText != null) {
                        missingId = R.id.eventLiveAnimation
                        val liveAnimation =
                            ViewBindings.findChildViewById<View>(root, R.id.eventLiveAnimation) as LottieAnimationView?
                        if (liveAnimation != null) {
                            missingId = R.id.eventTitleText
                            val titleText = ViewBindings.findChildViewById<View>(root, R.id.eventTitleText) as TextView?
                            if (titleText != null) {
                                missingId = R.id.eventMoreButton
                                val moreButton = ViewBindings.findChildViewById<View>(root, R.id.eventMoreButton) as ImageView?
                                if (moreButton != null) {
                                    // variant is stored so later code can tell which of the two
                                    // layouts the binding came from.
                                    return LottieCardBinding(
                                        root as MaterialCardView,
                                        statusCard,
                                        dateText,
                                        statusText,
                                        liveAnimation,
                                        titleText,
                                        moreButton,
                                        variant
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * The casts rely on onCreateViewHolder having built the matching holder class for the same
     * kind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (kind) {
            Kind.EVENTS -> bindEvents(holder, position)
            Kind.DOWNLOADS -> bindDownloads(holder as DownloadCardViewHolder, position)
            Kind.SELECTION -> bindSelection(holder as SimpleItemViewHolder, position)
        }
    }

    /**
     * A holder of any other class falls through the when and is left unbound.
     */
    private fun bindEvents(holder: BaseViewHolder, position: Int) {
        val summary = getItem(position) as Room
        when (holder) {
            is ReplayEventViewHolder -> {
                val binding = holder.binding
                bindEventCard(binding, summary)
                // Listeners are set again on every bind, so a recycled holder calls back with the
                // room now shown, not the earlier one.
                binding.rootCard.setOnClickListener { holder.onItemClick(summary) }
                binding.iconView.setOnClickListener { holder.onMenuClick(summary) }
            }
            is LiveEventViewHolder -> {
                val binding = holder.binding
                bindEventCard(binding, summary)
                binding.rootCard.setOnClickListener { holder.onItemClick(summary) }
                binding.iconView.setOnClickListener { holder.onMenuClick(summary) }
            }
        }
    }

    /**
     * Shared by both event holders, since both layouts expose the same views through
     * LottieCardBinding.
     */
    private fun bindEventCard(binding: LottieCardBinding, summary: Room) {
        binding.captionText.text = summary.title
        val root = binding.rootCard
        val status = summary.status
        // A row from the offline cache hides its status chip, which may be out of date.
        if (summary.isCached) {
            binding.secondaryCard.visibility = View.GONE
            binding.animationView.visibility = View.GONE
        } else {
            binding.secondaryCard.visibility = View.VISIBLE
            // Label text, text color and chip tint all come from one StatusStyle chosen for the
            // room status.
            val style = RoomStatusHelper.styleFor(status)
            binding.subtitleText.text = root.context.getString(style.labelRes)
            binding.subtitleText.setTextColor(root.context.getColor(style.colorRes))
            ViewUtils.applyBackgroundTint(binding.secondaryCard, style.backgroundRes)
            // The Lottie animation is shown only for the LIVE style; every other style hides it,
            // including on recycled cards.
            binding.animationView.visibility = if (style == StatusStyle.LIVE) View.VISIBLE else View.GONE
        }
        // Scheduled rooms hide the more button, so their menu cannot be opened; this is applied
        // for cached rows too.
        binding.iconView.visibility = if (status == RoomStatus.SCHEDULED) View.GONE else View.VISIBLE
        // The formatted creation date goes into titleText, while the room title went into
        // captionText above.
        binding.titleText.text = UiHelpers.formatDate(root.context, summary.createdAt, DateStyle.EVENT)
    }

    private fun bindDownloads(holder: DownloadCardViewHolder, position: Int) {
        val session = getItem(position) as RoomSession
        val b = holder.binding
        val ctx = b.root.context

        b.dateText.text = UiHelpers.formatDate(ctx, session.startedAt, DateStyle.SESSION)
        // Shows the count followed by a localized label, for example 12 participants giving "12 "
        // plus the status_message string.
        b.messagesText.text = "${session.participantsCount} ${ctx.getString(R.string.status_message)}"

        val status = session.status
        // An active session shows the live label in red in place of a duration, and the icon is
        // tinted to match.
        if (status == MediaType.ACTIVE) {
            b.durationText.text = ctx.getString(R.string.session_status_live)
            b.durationText.setTextColor(ctx.getColor(R.color.app_red))
            ViewUtils.applyImageTint(b.durationIcon, R.color.app_red)
        } else {
            val minutes = session.durationMinutes
            // A null durationMinutes shows the unknown-duration string rather than a formatted
            // value.
            val dur = if (minutes != null) {
                DurationFormat.formatMinutes(minutes)
            } else {
                ctx.getString(R.string.offer_unknown_duration)
            }
            b.durationText.text = dur
            b.durationText.setTextColor(ctx.getColor(R.color.app_text_secondary))
            ViewUtils.applyImageTint(b.durationIcon, R.color.app_text_secondary)
        }

        val media = session.videoFile
        // The play button appears only when a video file exists; when hidden, an older listener
        // may remain but cannot be tapped.
        b.playButton.visibility = if (media != null) View.VISIBLE else View.GONE
        if (media != null) {
            // The listener gets the holder and session plus 0 here and 1 for the action button
            // below.
            b.playButton.setOnClickListener(SessionFilterClickListener(holder, session, 0))
        }

        // The delete button is hidden on every session card in this adapter.
        b.deleteButton.visibility = View.GONE
        // Only ENDED shows the action button. Every other status hides it, so a recycled
        // holder's old text and listener cannot be tapped.
        when (status) {
            MediaType.ACTIVE -> b.actionButton.visibility = View.GONE
            MediaType.ENDED -> {
                b.actionButton.visibility = View.VISIBLE
                b.actionButton.text = ctx.getString(R.string.session_action_download)
                b.actionButton.setOnClickListener(SessionFilterClickListener(holder, session, 1))
            }
            else -> b.actionButton.visibility = View.GONE
        }
        // Clears any long-click listener a recycled root view may still carry.
        b.root.setOnLongClickListener(null)
    }

    private fun bindSelection(holder: SimpleItemViewHolder, position: Int) {
        val item = getItem(position) as SubscriptionPlan
        val binding = holder.binding
        val ctx = binding.rootView.context
        val adapter = holder.adapter
        // Reads the selection straight from secondHandler, the same slot selectedId uses.
        val checked = item.id == adapter.secondHandler as Int?
        binding.rootView.isChecked = checked
        binding.selectRadio.isChecked = checked

        binding.titleText.text = item.title
        binding.durationText.text = AppUtils.formatToman(ctx, item.finalAmount)

        // discountPercentage is a string; for example "15.7" parses to 15.7 and truncates to 15,
        // and text that does not parse gives 0, which hides the discount views.
        val discountPct = item.discountPercentage.toDoubleOrNull()?.toInt() ?: 0
        if (discountPct > 0) {
            binding.offerTypeText.visibility = View.VISIBLE
            binding.downloadButton.visibility = View.VISIBLE
            // Original price, struck through next to the discount badge.
            binding.offerTypeText.text = AppUtils.formatToman(ctx, item.amount)
            binding.offerTypeText.paintFlags =
                binding.offerTypeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The percent sign comes before the number, so 15 is shown as "%15".
            binding.downloadButton.text = "%$discountPct"
        } else {
            binding.offerTypeText.visibility = View.GONE
            binding.downloadButton.visibility = View.GONE
            // The strike flag is cleared explicitly because a recycled row may still carry it from
            // a discounted plan.
            binding.offerTypeText.paintFlags =
                binding.offerTypeText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        val badge = binding.openButton
        // A null or empty badge hides the badge button.
        if (!item.badge.isNullOrEmpty()) {
            badge.visibility = View.VISIBLE
            badge.text = item.badge
            // badgeColor goes through Color.parseColor; a string it cannot parse throws
            // IllegalArgumentException, which is caught, and the badge keeps its current
            // background.
            item.badgeColor?.takeIf { it.isNotEmpty() }?.let {
                try {
                    badge.setBackgroundColor(Color.parseColor(it))
                } catch (_: IllegalArgumentException) {
                }
            }
        } else {
            badge.visibility = View.GONE
        }

        // A new listener is made on each bind, holding the adapter and this holder.
        binding.rootView.setOnClickListener(PlanClickListener(adapter, holder))
    }
}
