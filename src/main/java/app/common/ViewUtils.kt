package app.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.base.MessageType
import app.ui.callbacks.Avatar
import app.ui.listeners.ClickDispatcher
import binding.ViewFinder
import com.app.toast.snackbar.SnackbarContentLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.BalloonSizeSpec
import compat.AccessibilityTimeouts
import fonts.FontLoader
import net.ralterex.medad.core_ui.view.CoreShimmerView
import progress.ProgressRingDrawable
import queue.SnackbarQueue
import toast.CustomSnackbar
import topbar.SnackbarEntry
import topbar.TopSnackbar
import units.Dimensions

fun MaterialButton.setButtonLoading(isLoading: Boolean, originalIcon: Drawable?) {
    val v = this
    // The button is disabled while loading, so repeat taps cannot fire during the wait.
    v.isEnabled = isLoading.not()

    if (isLoading) {
        val progressDrawable = ProgressRingDrawable(v.context).apply {
            ring.strokeWidth = 8f
            ring.paint.setStrokeWidth(8f)
            invalidateSelf()
            ring.centerRadius = 30f
            invalidateSelf()
            setColor(this@setButtonLoading.context.getColor(2131100410))
            start()
        }

        v.icon = progressDrawable
    } else {
        // Passing null as originalIcon leaves the button with no icon after loading ends.
        v.icon = originalIcon
    }
}

fun ExtendedFloatingActionButton.setFabLoading(isLoading: Boolean) {
    val v = this
    // The FAB is disabled while loading; when loading ends, a fixed drawable is restored rather
    // than whatever icon it had before.
    v.isEnabled = isLoading.not()

    if (isLoading) {
        val progressDrawable = ProgressRingDrawable(v.context).apply {
            ring.strokeWidth = 8f
            ring.paint.setStrokeWidth(8f)
            invalidateSelf()
            ring.centerRadius = 30f
            invalidateSelf()
            setColor(this@setFabLoading.context.getColor(2131100411))
            start()
        }

        v.icon = progressDrawable
    } else {
        v.icon = v.context.getDrawable(2131231076)
    }
}

fun ImageView.applyImageTint(colorResId: Int) {
    val c = context.getColor(colorResId)
    this.imageTintList = ColorStateList.valueOf(c)
}

fun View.applyBackgroundTint(colorResId: Int) {
    val w = context.getColor(colorResId)
    this.backgroundTintList = ColorStateList.valueOf(w)
}

fun View.focusAndShowKeyboard() {
    requestFocus()
    val v = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    v.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun ViewGroup.showSnackbar(type: MessageType, title: String, message: String?) {
    val v = this
    val r = LayoutInflater.from(context).inflate(2131558937, v, false)

    // Builds the error for a required child view that is absent from the inflated layout, naming
    // the view by its resource name.
    fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: ".plus(r.resources.getResourceName(id)))

    val v1 = ViewFinder.findChildViewById(2131364063, r) as ImageView? ?: throw missingView(2131364063)
    val v2 = r as MaterialCardView
    val v3 = ViewFinder.findChildViewById(2131364065, r) as TextView? ?: throw missingView(2131364065)
    val v4 = ViewFinder.findChildViewById(2131364066, r) as ImageView? ?: throw missingView(2131364066)
    val v5 = ViewFinder.findChildViewById(2131364067, r) as MaterialCardView? ?: throw missingView(2131364067)
    val v6 = ViewFinder.findChildViewById(2131364068, r) as TextView? ?: throw missingView(2131364068)

    val color = type.mainColor
    v2.applyBackgroundTint(color)
    v2.strokeColor = v2.context.getColor(type.strokeColor)

    v5.applyBackgroundTint(type.iconBackgroundColor)
    v4.setImageResource(type.iconRes)
    v4.applyImageTint(type.mainColor)

    v6.text = title
    // With no message, the message view is hidden rather than left showing empty text.
    if (message != null) v3.text = message else {
        v3.visibility = View.GONE
    }

    // The inflated card is only the content; it is later placed inside a TopSnackbar, which
    // handles display and timing.
    val snackbar = CustomSnackbar().apply {
        snackbarContainer = v2
        duration = 5000
        paddingLeft = Dimensions.dpToPx(15)
        paddingRight = Dimensions.dpToPx(15)
        topMargin = Dimensions.dpToPx(40)

        // The close view dispatches through ClickDispatcher with this snackbar.
        v1.setOnClickListener(ClickDispatcher(12, this))
    }

    val duration = snackbar.duration

    // Walk up to the nearest CoordinatorLayout, or the content frame, to host the bar
    var current: View? = v
    var parentGroup: ViewGroup? = null
    // A CoordinatorLayout or the content frame ends the walk. Any other FrameLayout is only
    // remembered, so the highest such FrameLayout wins when neither is found.
    while (current != null) {
        if (current is CoordinatorLayout) {
            parentGroup = current
            break
        }
        if (current is FrameLayout) {
            if (current.id == android.R.id.content) {
                parentGroup = current
                break
            }
            parentGroup = current
        }
        current = current.parent as? View
    }
    // A view with no CoordinatorLayout or FrameLayout ancestor, itself included, cannot host the
    // bar.
    if (parentGroup == null) {
        throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
    }

    val context1 = parentGroup.context
    val inflater1 = LayoutInflater.from(context1)
    val array = context1.obtainStyledAttributes(TopSnackbar.styleAttrs)
    val resourceId = array.getResourceId(0, -1)
    val resourceId1 = array.getResourceId(1, -1)
    array.recycle()
    // The layout chosen depends on whether both theme attributes resolve; -1 marks an attribute
    // that is absent.
    val layout = inflater1.inflate(
        if (resourceId != -1 && resourceId1 != -1) 2131558883 else 2131558606,
        parentGroup,
        false,
    ) as SnackbarContentLayout
    val snackBar = TopSnackbar(context1, parentGroup, layout, layout)
    (snackBar.view.getChildAt(0) as SnackbarContentLayout).messageView.text = ""
    snackBar.duration = duration
    snackbar.snackBar = snackBar
    snackBar.displayMode = 1
    snackBar.topInset = snackbar.topMargin
    snackbar.snackBarLayout = snackBar.view
    // The default snackbar content is cleared so that only the custom card is shown.
    snackbar.snackBarLayout.removeAllViews()

    val params = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
    )
    // Pins the card to the top, with the configured side margins, e.g. 15dp on each side.
    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    params.setMargins(snackbar.paddingLeft, 0, snackbar.paddingRight, 0)
    snackbar.snackBarLayout.layoutParams = params
    snackbar.snackBarLayout.setBackgroundColor(context.getColor(2131099701))
    snackbar.snackBar.view.setAnimationMode(0)
    snackbar.snackBarLayout.addView(snackbar.snackbarContainer)

    // Queue the bar for display, or refresh its timeout if it is already current or next
    val shownBar = snackbar.snackBar
    val manager = SnackbarQueue.getInstance()
    val requested = shownBar.duration
    // -2 means the bar stays until it is dismissed, so it is passed through unchanged. On API 29
    // and later, other durations are adjusted by the accessibility-recommended timeout.
    val timeout: Long = if (requested != -2) {
        (if (Build.VERSION.SDK_INT >= 29) {
            AccessibilityTimeouts.recommendedTimeout(shownBar.accessibilityManager, requested)
        } else {
            requested
        }).toLong()
    } else {
        -2L
    }
    val callback = shownBar.managerCallback
    // All queue state is read and changed under the manager lock, so show, reschedule and cancel
    // cannot interleave.
    synchronized(manager.lock) {
        // If this bar is already showing, only its timeout is replaced and restarted.
        if (manager.isCurrent(callback)) {
            val record = manager.currentRecord as SnackbarEntry
            record.duration = timeout
            (manager.handler as Handler).removeCallbacksAndMessages(record)
            manager.scheduleTimeout(manager.currentRecord as SnackbarEntry)
        } else {
            // If this bar is already next, only its duration is updated; otherwise it replaces any
            // queued next record.
            val next = manager.nextRecord as SnackbarEntry?
            if (next != null && next.callback.get() === callback) {
                (manager.nextRecord as SnackbarEntry).duration = timeout
            } else {
                manager.nextRecord = SnackbarEntry(timeout, callback)
            }
            // The next record is shown at once when nothing is current, or when cancelling the
            // current record does not succeed.
            val currentRecord = manager.currentRecord as SnackbarEntry?
            if (currentRecord == null || !manager.cancelRecord(currentRecord, 4)) {
                manager.currentRecord = null
                manager.showNextRecord()
            }
        }
    }
}

fun View.showBalloon(text: String, align: BalloonAlign, balloonAnimation: BalloonAnimation) {
    // A layout direction of 1 is RTL, which swaps START and END when the arrow side is chosen.
    val isRTL = layoutDirection == 1
    // The arrow points back toward the anchor, opposite the side where the balloon sits; TOP is
    // used for other alignments.
    val animation = ((if (align == BalloonAlign.TOP) {
        ArrowOrientation.BOTTOM
    } else if (align == BalloonAlign.BOTTOM) {
        ArrowOrientation.TOP
    } else {
        if (align == BalloonAlign.START) {
            if (isRTL) ArrowOrientation.END else ArrowOrientation.START
        } else if (align == BalloonAlign.END) {
            if (isRTL) ArrowOrientation.START else ArrowOrientation.END
        } else {
            ArrowOrientation.TOP
        }
    }))

    val builder = Balloon.Builder(context)
        .setWidthRatio_2(0.5f)
        .setHeight_2(BalloonSizeSpec.WRAP)
        .setText_2(text)
        .setTextColorResource(2131100422)
        .setTextSize_2(14f)
        .setTextTypeface(FontLoader.getFont(this@showBalloon.context, 2131296259)!!)
        .setPadding(8)
        .setCornerRadius_2(8f)
        .setBackgroundColorResource(2131100474)
        .setBalloonAnimation_2(balloonAnimation)
        .setBalloonHighlightAnimation(BalloonHighlightAnimation.NONE)
        .setMinAutoSizeTextSize_2(12f)
        .setMaxAutoSizeTextSize_2(14f)
        .setEnableAutoSized_2(true)
        .setLifecycleOwner_2(findViewTreeLifecycleOwner())
        .setArrowPositionRules_2(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowPosition_2(0.5f)
        .setArrowOrientation_2(animation)
        .build()

    // Alignments other than the four named ones show the balloon below the anchor.
    when (align) {
        BalloonAlign.TOP -> builder.showAlignTop(this)
        BalloonAlign.BOTTOM -> builder.showAlignBottom(this)
        BalloonAlign.START -> builder.showAlignStart(this)
        BalloonAlign.END -> builder.showAlignEnd(this)
        else -> builder.showAlignBottom(this)
    }
}

/**
 * Starts only the CoreShimmerViews for which v.a() is false, so calling this twice does not
 * restart one.
 */
fun ViewGroup.startShimmers() {
    Avatar(1, this)
        .filterIsInstance<CoreShimmerView>()
        .forEach {
            if (it.v.a().not()) {
                it.e()
            }
        }
}

/**
 * Stops only the CoreShimmerViews for which v.a() is true.
 */
fun ViewGroup.stopShimmers() {
    Avatar(1, this)
        .filterIsInstance<CoreShimmerView>()
        .forEach {
            if (it.v.a()) {
                it.f()
            }
        }
}
