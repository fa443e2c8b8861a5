/*
 * Shows one intro slide built from values passed in its arguments. onCreate copies the argument
 * bundle into fields, createBinding inflates the slide layout and checks each required view, and
 * onViewCreated fills the views, tints them from the chosen theme and builds one row per feature
 * line. The feature rows are then handed to a SharedRunnable posted on the view.
 */
package app.intro

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.core.BaseBindingFragment
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import databinding.FragmentIntroSlideBinding
import net.ralterex.medad.R
import styles.ThemeDrawables
import tasks.SharedRunnable

class IntroSlideFragment : BaseBindingFragment<FragmentIntroSlideBinding>() {
    /**
     * A value of 0 here or in floatingIconRes means none was passed, and the matching image view
     * is left as laid out.
     */
    private var imageRes: Int = 0
    private var floatingIconRes: Int = 0
    private var badge: String? = null
    private var title: String? = null
    private var description: String? = null
    private var features: ArrayList<String>? = null
    /**
     * Holds a SlideTheme constant name; onViewCreated passes it to valueOf, so any other string
     * throws there.
     */
    private var themeName: String = SlideTheme.BLUE.name
    private var isForward = true

    /**
     * Inflates without a parent and looks up nine views; all must be present, since the binding
     * takes them as non-null.
     */
    override fun createBinding(): FragmentIntroSlideBinding {
        val view =
            layoutInflater.inflate(R.layout.fragment_intro_slide, null, false)
        val bgTop = ViewBindings.findChildViewById<View>(view, R.id.bgTop) as MaterialCardView?
        val bgBottom = ViewBindings.findChildViewById<View>(view, R.id.bgBottom) as MaterialCardView?
        val ivMainImage = ViewBindings.findChildViewById<View>(view, R.id.ivMainImage) as ImageView?
        val ivFloatingIcon = ViewBindings.findChildViewById<View>(view, R.id.ivFloatingIcon) as ImageView?
        val featuresContainer = ViewBindings.findChildViewById<View>(view, R.id.innerLinearLayout) as LinearLayout?
        val headerBadge = ViewBindings.findChildViewById<View>(view, R.id.tvHeaderBadge) as TextView?
        val title = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
        val description = ViewBindings.findChildViewById<View>(view, R.id.tvDescription) as TextView?
        val analysisCard = ViewBindings.findChildViewById<View>(view, R.id.analysis)
        if (bgTop != null && bgBottom != null && ivMainImage != null && ivFloatingIcon != null &&
            featuresContainer != null && headerBadge != null && title != null &&
            description != null && analysisCard != null
        ) {
            return FragmentIntroSlideBinding(
                view as NestedScrollView,
                bgTop,
                bgBottom,
                ivMainImage,
                ivFloatingIcon,
                featuresContainer,
                headerBadge,
                title,
                description,
                analysisCard,
            )
        }
        // Report the first view that could not be found
        val missingId =
            when {
                // Branches follow the same order as the null check above, so with both bgTop and
                // title missing the message names bgTop.
                bgTop == null -> R.id.bgTop
                bgBottom == null -> R.id.bgBottom
                ivMainImage == null -> R.id.ivMainImage
                ivFloatingIcon == null -> R.id.ivFloatingIcon
                featuresContainer == null -> R.id.innerLinearLayout
                headerBadge == null -> R.id.tvHeaderBadge
                title == null -> R.id.tvTitle
                description == null -> R.id.tvDescription
                else -> R.id.analysis
            }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to 0, null, true or BLUE; with no arguments at all every field
        // keeps its initial value.
        arguments?.let {
            imageRes = it.getInt("image_res")
            floatingIconRes = it.getInt("floating_icon_res")
            badge = it.getString("badge")
            title = it.getString("title")
            description = it.getString("desc")
            features = it.getStringArrayList("features")
            isForward = it.getBoolean("is_forward", true)
            themeName = it.getString("theme_name") ?: SlideTheme.BLUE.name
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Throws IllegalArgumentException if themeName is not a SlideTheme constant name.
        val theme = SlideTheme.valueOf(themeName)

        if (imageRes != 0) {
            Glide.with(this).load(imageRes).into(binding!!.mainImage)
        }

        if (floatingIconRes != 0) {
            binding!!.floatingIcon.setImageResource(floatingIconRes)
        }
        binding!!.badgeText.text = badge
        binding!!.titleText.text = title
        binding!!.descriptionText.text = description
        // Each rounded background uses the same theme with a different radius argument: 16f here,
        // 50f for the badge and 8f for each feature row.
        binding!!.backgroundView.background =
            ThemeDrawables.roundedBackground(theme, 16f, requireContext())
        binding!!.badgeText.background =
            ThemeDrawables.roundedBackground(theme, 50f, requireContext())
        // Clears any children already in the container so only the rows built below remain.
        binding!!.featuresContainer.removeAllViews()

        // Collects every feature row added, in feature order, for the runnable posted at the end.
        val targets = mutableListOf<LinearLayout>()
        // A null features list adds no rows and leaves targets empty.
        features?.forEach { featureText ->
            val inflater =
                android.view.LayoutInflater.from(
                    requireContext(),
                )
            // Passing the container with attachToRoot false gives the row layout params from its
            // parent, while the row itself is added explicitly below.
            val featureView =
                inflater.inflate(
                    R.layout.item_intro_feature,
                    binding!!.featuresContainer,
                    false,
                )

            // Names inner_card until that view is found, then tinted_layout, so the exception
            // after the checks names the first absent view.
            var missingId = R.id.inner_card
            val cardView1 =
                ViewBindings.findChildViewById<View>(featureView, R.id.inner_card)
                        as TextView?
            if (
                cardView1 != null
            ) {
                missingId = R.id.tinted_layout
                val cardView2 =
                    ViewBindings.findChildViewById<View>(featureView, R.id.tinted_layout)
                if (
                    cardView2 !=
                    null
                ) {
                    // The row's root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    val adapterRoot =
                        featureView
                            as LinearLayout
                    cardView1.text =
                        featureText
                    cardView2.background =
                        ThemeDrawables.roundedBackground(
                            theme,
                            8f,
                            requireContext(),
                        )
                    binding!!.featuresContainer.addView(
                        adapterRoot,
                    )
                    targets.add(adapterRoot)
                    // Skips the throw below and moves on to the next feature line.
                    return@forEach
                }
            }
            val resourceName =
                featureView.resources.getResourceName(
                    missingId,
                )
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Runs from the view's message queue after this method returns.
        view.post(SharedRunnable(10, this, targets))
    }
}
