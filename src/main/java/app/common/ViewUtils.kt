/*
 * Extension helpers for common view tasks. They swap a button's icon for a spinning progress
 * drawable while loading, tint from color resources and focus a view with the keyboard. They also
 * show a custom card inside a top-pinned Snackbar, show a Balloon tooltip whose arrow faces the
 * anchor, and start or stop nested CoreShimmerViews. The snackbar code reuses the tint helpers to
 * color its card. The ViewUtils object wraps each extension as a static method that takes the
 * receiver first.
 */
package app.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.descendants
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewbinding.ViewBindings
import app.base.MessageType
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.BalloonSizeSpec
import net.ralterex.medad.core_ui.view.CoreShimmerView

/**
 * Disables the button while loading and shows an animated progress drawable as its icon. When
 * loading ends, the button is re-enabled and its icon is set back to originalIcon; a null
 * originalIcon leaves it with no icon.
 */
fun MaterialButton.setButtonLoading(isLoading: Boolean, originalIcon: Drawable?) {
    val v = this
    v.isEnabled = isLoading.not()

    if (isLoading) {
        val progressDrawable = CircularProgressDrawable(v.context).apply {
            strokeWidth = 8f
            centerRadius = 30f
            setColorSchemeColors(this@setButtonLoading.context.getColor(2131100410))
            start()
        }

        v.icon = progressDrawable
    } else {
        v.icon = originalIcon
    }
}

/**
 * Works like setButtonLoading, except the stop path restores one fixed drawable resource rather
 * than a caller-supplied icon.
 */
fun ExtendedFloatingActionButton.setFabLoading(isLoading: Boolean) {
    val v = this
    v.isEnabled = isLoading.not()

    if (isLoading) {
        val progressDrawable = CircularProgressDrawable(v.context).apply {
            strokeWidth = 8f
            centerRadius = 30f
            setColorSchemeColors(this@setFabLoading.context.getColor(2131100411))
            start()
        }

        v.icon = progressDrawable
    } else {
        v.icon = v.context.getDrawable(2131231076)
    }
}

/**
 * Resolves the color resource once and applies it as a single-color tint for every state;
 * colorResId must be a resource ID, not a color value.
 */
fun ImageView.applyImageTint(colorResId: Int) {
    val c = context.getColor(colorResId)
    this.imageTintList = ColorStateList.valueOf(c)
}

fun View.applyBackgroundTint(colorResId: Int) {
    val w = context.getColor(colorResId)
    this.backgroundTintList = ColorStateList.valueOf(w)
}

fun View.focusAndShowKeyboard() {
    // Focus comes first because the input method manager shows the keyboard for the focused view;
    // SHOW_IMPLICIT marks the request as not explicitly made by the user.
    requestFocus()
    val v = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    v.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun ViewGroup.showSnackbar(type: MessageType, title: String, message: String?) {
    val v = this
    // Inflated with this group as parent so its layout params resolve, but not attached; the card
    // is added to the Snackbar's own layout later.
    val r = LayoutInflater.from(context).inflate(2131558937, v, false)

    // Each required child lookup below throws this, naming the resource, so a layout missing one
    // fails at once instead of showing a partial card.
    fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: ".plus(r.resources.getResourceName(id)))

    val v1 = ViewBindings.findChildViewById<ImageView>(r, 2131364063) ?: throw missingView(2131364063)
    val v2 = r as MaterialCardView
    val v3 = ViewBindings.findChildViewById<TextView>(r, 2131364065) ?: throw missingView(2131364065)
    val v4 = ViewBindings.findChildViewById<ImageView>(r, 2131364066) ?: throw missingView(2131364066)
    val v5 = ViewBindings.findChildViewById<MaterialCardView>(r, 2131364067) ?: throw missingView(2131364067)
    val v6 = ViewBindings.findChildViewById<TextView>(r, 2131364068) ?: throw missingView(2131364068)

    val color = type.mainColor
    v2.applyBackgroundTint(color)
    v2.strokeColor = v2.context.getColor(type.strokeColor)

    v5.applyBackgroundTint(type.iconBackgroundColor)
    v4.setImageResource(type.iconRes)
    v4.applyImageTint(type.mainColor)

    v6.text = title
    // Without a message, the body text view is hidden, so only the title shows.
    if (message != null) v3.text = message else {
        v3.visibility = View.GONE
    }

    // The card replaces the content of a Material Snackbar, shown at the top of the screen.
    val snackbar = Snackbar.make(v, "", 5000)
    // The default Snackbar content is removed and its padding cleared so only the inflated card is
    // visible.
    val snackBarLayout = snackbar.view as ViewGroup
    snackBarLayout.removeAllViews()
    snackBarLayout.setPadding(0, 0, 0, 0)
    snackBarLayout.setBackgroundColor(context.getColor(2131099701))
    snackbar.animationMode = Snackbar.ANIMATION_MODE_FADE
    // Pins the card to the top, 40dp down and with 15dp side margins.
    val margin = (15 * resources.displayMetrics.density).toInt()
    val params = snackBarLayout.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(margin, (40 * resources.displayMetrics.density).toInt(), margin, 0)
    // Gravity is set only for these two parent param types; any other parent keeps the Snackbar's
    // default placement, though the margins still apply.
    when (params) {
        is CoordinatorLayout.LayoutParams -> params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        is FrameLayout.LayoutParams -> params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }
    snackBarLayout.layoutParams = params
    snackBarLayout.addView(v2)

    // The close view dismisses the bar.
    v1.setOnClickListener { snackbar.dismiss() }
    // The bar stays for 5000 ms unless the close view dismisses it earlier.
    snackbar.show()
}

/**
 * Shows a Balloon tooltip on the given side of this view, with text auto-sized between 12 and 14
 * and tied to the view tree's lifecycle owner.
 */
fun View.showBalloon(text: String, align: BalloonAlign, balloonAnimation: BalloonAnimation) {
    // 1 is View.LAYOUT_DIRECTION_RTL; in right-to-left layouts START and END trade places for the
    // arrow.
    val isRTL = layoutDirection == 1
    // The arrow sits on the side facing the anchor, opposite the align: TOP gives a BOTTOM arrow,
    // and START in RTL gives END. Any other align gets a TOP arrow, which matches the
    // showAlignBottom fallback below.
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

    // getFont returns null if the font cannot be loaded, and the !! then throws; the arrow is
    // centred along the anchor.
    val builder = Balloon.Builder(context)
        .setWidthRatio(0.5f)
        .setHeight(BalloonSizeSpec.WRAP)
        .setText(text)
        .setTextColorResource(2131100422)
        .setTextSize(14f)
        .setTextTypeface(ResourcesCompat.getFont(this@showBalloon.context, 2131296259)!!)
        .setPadding(8)
        .setCornerRadius(8f)
        .setBackgroundColorResource(2131100474)
        .setBalloonAnimation(balloonAnimation)
        .setBalloonHighlightAnimation(BalloonHighlightAnimation.NONE)
        .setMinAutoSizeTextSize(12f)
        .setMaxAutoSizeTextSize(14f)
        .setEnableAutoSized(true)
        .setLifecycleOwner(findViewTreeLifecycleOwner())
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowPosition(0.5f)
        .setArrowOrientation(animation)
        .build()

    when (align) {
        BalloonAlign.TOP -> builder.showAlignTop(this)
        BalloonAlign.BOTTOM -> builder.showAlignBottom(this)
        BalloonAlign.START -> builder.showAlignStart(this)
        BalloonAlign.END -> builder.showAlignEnd(this)
        else -> builder.showAlignBottom(this)
    }
}

/**
 * Starts only the CoreShimmerViews not already running, so calling this twice does not
 * restart one.
 */
fun ViewGroup.startShimmers() {
    // descendants walks every nested view, not just the direct children.
    descendants
        .filterIsInstance<CoreShimmerView>()
        .forEach {
            if (it.isShimmerStarted.not()) {
                it.startShimmer()
            }
        }
}

/**
 * Stops only the CoreShimmerViews that are running.
 */
fun ViewGroup.stopShimmers() {
    descendants
        .filterIsInstance<CoreShimmerView>()
        .forEach {
            if (it.isShimmerStarted) {
                it.stopShimmer()
            }
        }
}

/**
 * The helpers above in the static form the compiled callers use (receiver first).
 */
object ViewUtils {
    /** [view] is a binding's root, which must be a ViewGroup. */
    @JvmStatic
    fun showSnackbar(view: View, type: MessageType, title: String, message: String?) =
        (view as ViewGroup).showSnackbar(type, title, message)

    /**
     * JvmOverloads also generates a two-argument form that passes a null icon, which removes the
     * button's icon when loading stops.
     */
    @JvmStatic
    @JvmOverloads
    fun setButtonLoading(btn: MaterialButton, isLoading: Boolean, originalIcon: Drawable? = null) =
        btn.setButtonLoading(isLoading, originalIcon)

    @JvmStatic
    fun setFabLoading(fab: ExtendedFloatingActionButton, isLoading: Boolean) = fab.setFabLoading(isLoading)

    @JvmStatic
    fun applyImageTint(view: ImageView, colorResId: Int) = view.applyImageTint(colorResId)

    @JvmStatic
    fun applyBackgroundTint(view: View, colorResId: Int) = view.applyBackgroundTint(colorResId)

    @JvmStatic
    fun focusAndShowKeyboard(view: View) = view.focusAndShowKeyboard()

    @JvmStatic
    fun showBalloon(view: View, text: String, align: BalloonAlign, balloonAnimation: BalloonAnimation) =
        view.showBalloon(text, align, balloonAnimation)

    @JvmStatic
    fun startShimmers(view: ViewGroup) = view.startShimmers()

    @JvmStatic
    fun stopShimmers(view: ViewGroup) = view.stopShimmers()
}
